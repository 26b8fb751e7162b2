package fr.pcsoft.wdjava.api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** Stand-in for the runtime's file functions; \ in a path works as a separator. */
public class WDAPIFichier
{
	/** The folder the program runs in (setting wd.repExe, else the current folder). */
	public static WDObjet fRepExe()
	{
		return new WDChaineU(System.getProperty("wd.repExe", System.getProperty("user.dir")));
	}

	/** The file's bytes; a file that cannot be read gives nothing and sets ErreurDetectee. */
	public static WDObjet fChargeTexte(String strChemin)
	{
		try
		{
			byte[] contenu = Files.readAllBytes(fichier(strChemin).toPath());
			WDObjet.ErreurDetectee.setValeur(false);
			return new WDBuffer(contenu);
		}
		catch (IOException e)
		{
			WDAPIVM.ms_strErreur = "Fichier illisible : " + strChemin;
			WDObjet.ErreurDetectee.setValeur(true);
			return new WDBuffer();
		}
	}

	static File fichier(String strChemin)
	{
		return new File(strChemin.replace('\\', File.separatorChar));
	}
}
