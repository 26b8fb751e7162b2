package fr.pcsoft.wdjava.api;

import java.io.IOException;
import java.nio.file.Files;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** Stand-in for the runtime's INI-file reading. */
public class WDAPIReg
{
	/** The key's value in [section] of the file; a missing file, section or key gives the default. */
	public static WDObjet iniLit(String strSection, String strCle, String strDefaut, String strFichier)
	{
		String section = null;
		try
		{
			for (String ligne : Files.readAllLines(WDAPIFichier.fichier(strFichier).toPath()))
			{
				ligne = ligne.strip();
				if (ligne.startsWith("[") && ligne.endsWith("]"))
					section = ligne.substring(1, ligne.length() - 1).strip();
				else if (strSection.equalsIgnoreCase(section) && ligne.contains("=") && ligne.substring(0, ligne.indexOf('=')).strip().equalsIgnoreCase(strCle))
					return new WDChaineU(ligne.substring(ligne.indexOf('=') + 1).strip());
			}
		}
		catch (IOException e)
		{
			// no file: the default
		}
		return new WDChaineU(strDefaut);
	}
}
