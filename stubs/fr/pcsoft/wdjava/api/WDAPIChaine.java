package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** Stand-in for the runtime's string functions. Positions count from 1. */
public class WDAPIChaine
{
	public static WDObjet gauche(WDObjet chaine, int nLongueur)
	{
		String s = chaine.getString();
		return new WDChaineU(s.substring(0, Math.max(0, Math.min(nLongueur, s.length()))));
	}

	public static WDObjet droite(WDObjet chaine, int nLongueur)
	{
		String s = chaine.getString();
		return new WDChaineU(s.substring(s.length() - Math.max(0, Math.min(nLongueur, s.length()))));
	}

	/** nLongueur characters from nPosition; nothing from a position before the first. */
	public static WDObjet milieu(WDObjet chaine, int nPosition, int nLongueur)
	{
		String s = chaine.getString();
		if (nPosition < 1 || nPosition > s.length())
			return new WDChaineU("");
		return new WDChaineU(s.substring(nPosition - 1, Math.min(s.length(), nPosition - 1 + nLongueur)));
	}

	/** Where the text is found, case counting; 0 when it is absent. */
	public static WDObjet position(WDObjet chaine, WDObjet recherche)
	{
		return new WDEntier4(chaine.getString().indexOf(recherche.getString()) + 1);
	}

	/** Every occurrence replaced, case counting. */
	public static WDObjet remplace(WDObjet chaine, WDObjet ancien, WDObjet nouveau)
	{
		return ancien.getString().isEmpty() ? new WDChaineU(chaine) : new WDChaineU(chaine.getString().replace(ancien.getString(), nouveau.getString()));
	}

	/** Spaces removed at both ends. */
	public static WDObjet sansEspace(WDObjet chaine)
	{
		return new WDChaineU(chaine.getString().strip());
	}

	/** The nRang-th piece between separators, counted from the start (0) or from the end (1); nothing past the last. */
	public static WDObjet extraitChaine(WDObjet chaine, int nRang, WDObjet separateur, int nSens)
	{
		String[] morceaux = chaine.getString().split(java.util.regex.Pattern.quote(separateur.getString()), -1);
		int i = nSens == 1 ? morceaux.length - nRang : nRang - 1;
		// Past the last piece this gives an empty string, where the runtime's ExtraitChaine gives
		// the EOT constant; here an empty piece inside the text, as rank 2 of "a;;b", looks the
		// same as a rank past the end.
		return new WDChaineU(i >= 0 && i < morceaux.length ? morceaux[i] : "");
	}

	/** %1 to %n replaced by the parameters. */
	public static WDObjet chaineConstruit(WDObjet format, Object... tabParametres)
	{
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("%(\\d+)").matcher(format.getString());
		StringBuilder s = new StringBuilder();
		while (m.find())
		{
			int n = Integer.parseInt(m.group(1));
			m.appendReplacement(s, java.util.regex.Matcher.quoteReplacement(n >= 1 && n <= tabParametres.length ? WDObjet.texte(WDObjet.valeurDe(tabParametres[n - 1])) : m.group()));
		}
		m.appendTail(s);
		return new WDChaineU(s.toString());
	}

	/** The number that the text starts with. */
	public static WDObjet val(WDObjet chaine)
	{
		return WDObjet.numerique(WDObjet.nombre(chaine.getString()));
	}

	/** The folder with a separator at its end. */
	public static WDObjet completeRep(String strRepertoire)
	{
		return new WDChaineU(strRepertoire.isEmpty() || strRepertoire.endsWith("\\") || strRepertoire.endsWith("/") ? strRepertoire : strRepertoire + "\\");
	}
}
