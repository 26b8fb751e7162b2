package fr.pcsoft.wdjava.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Stand-in for the runtime's dialogues, on the console: the text and buttons are printed, the
 * answer is a line of standard input (the button's number or its label; an empty line or the end
 * of input takes the default button).
 */
public class WDAPIDialogue
{
	/** The project's dialogue of that id. */
	public static WDObjet dialogue(int nIdDialogue)
	{
		return WDProjet.getProjetCourant().afficherDialogue(nIdDialogue, null);
	}

	/**
	 * Icon, cancel button, title, options, sound and callback are not used here, whereas the
	 * runtime's dialogue shows its title and icon.
	 */
	public static WDObjet dialogue(String strMessage, String[] tabBoutons, int[] tabValeurs, int nIcone, int nBoutonDefaut, int nBoutonAnnulation, String strTitre, int nOptions, int nIdSon, WDCallback callback, String... tabParametres)
	{
		System.out.println("[Dialogue] " + WDAPIChaine.chaineConstruit(new WDChaineU(strMessage), (Object[]) tabParametres));
		for (int i = 0; i < tabBoutons.length; i++)
			System.out.println("  " + (i + 1) + ") " + tabBoutons[i].replace("&", ""));
		String reponse = lireLigne();
		for (int i = 0; reponse != null && i < tabBoutons.length; i++)
			if (reponse.trim().equals(Integer.toString(i + 1)) || reponse.trim().equalsIgnoreCase(tabBoutons[i].replace("&", "")))
				return new WDEntier4(tabValeurs[i]);
		return new WDEntier4(tabValeurs[nBoutonDefaut - 1]);
	}

	/** Like dialogue, after a line that gives the typed value (an empty line keeps init's). */
	public static WDObjet saisie(String strMessage, String[] tabBoutons, int[] tabValeurs, int nIcone, int nBoutonDefaut, int nBoutonAnnulation, String strTitre, int nOptions, int nIdSon, WDObjet init, String... tabParametres)
	{
		System.out.println("[Saisie] " + init.getString());
		String valeur = lireLigne();
		if (valeur != null && !valeur.isEmpty())
			init.setValeur(valeur);
		return dialogue(strMessage, tabBoutons, tabValeurs, nIcone, nBoutonDefaut, nBoutonAnnulation, strTitre, nOptions, nIdSon, null, tabParametres);
	}

	public static void info(String strMessage)
	{
		System.out.println("[Info] " + strMessage);
	}

	public static void erreur(String strMessage)
	{
		System.out.println("[Erreur] " + strMessage);
	}

	/** A line of standard input, read byte by byte so that nothing past it is taken; null at its end. */
	public static String lireLigne()
	{
		try
		{
			ByteArrayOutputStream ligne = new ByteArrayOutputStream();
			int c;
			while ((c = System.in.read()) != -1 && c != '\n')
				ligne.write(c);
			return c == -1 && ligne.size() == 0 ? null : ligne.toString(StandardCharsets.UTF_8).replace("\r", "");
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
