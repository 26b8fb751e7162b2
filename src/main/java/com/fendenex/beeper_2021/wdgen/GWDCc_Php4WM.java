/*
 * Sends SQL to a remote gateway by HTTP POST and stores each reply as decoded text rows under an
 * integer slot the caller picks. fWD_mySQLConnecte must come first: it saves the host and base
 * that every request reads, and the server info that fWD_mySQLExec checks before running. Each
 * slot has its own row cursor, moved by Premier and Suivant and read by column name. The error
 * text and the past-the-end flag are single fields shared by all slots. Closing a slot or
 * disconnecting only drops stored results; neither sends a request.
 */
package com.fendenex.beeper_2021.wdgen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Classe c_Php4WM : client de la passerelle php4wd. Chaque requête part en POST vers l'adresse de
 * la passerelle (texte : action, base, paramètres, texte SQL tel quel) ; les lignes du résultat sont gardées
 * dans l'emplacement demandé. Le format d'échange est décrit en tête de stubs/ServeursStub.java.
 */
class GWDCc_Php4WM extends WDClasse
{
	// Declaration des membres
	public WDObjet mWD_mySQLErreur = new WDChaineU();
	/**
	 * Starts true; Premier and Suivant overwrite it for whichever slot they moved last.
	 */
	public WDObjet mWD_mySQLEnDehors = new WDBooleen(true);
	private WDObjet mWD_sHote = new WDChaineU();
	private WDObjet mWD_sBase = new WDChaineU();
	/**
	 * fWD_mySQLExec refuses to run while this is "", so a connect whose reply has no text after OK
	 * also counts as not connected.
	 */
	private WDObjet mWD_sInfoServeur = new WDChaineU();

	// Résultat d'une requête : noms des colonnes, lignes, ligne en cours
	private static class Resultat
	{
		String[] m_tabColonnes = new String[0];
		List<String[]> m_tabLignes = new ArrayList<>();
		int m_nLigne = -1;
	}
	/**
	 * Keyed by the caller's slot number, so each slot keeps its own rows and cursor.
	 */
	private final Map<Integer, Resultat> m_tabResultats = new HashMap<>();

	@Override
	public WDProjet getProjet() {
		return GWDPBeeper_2021.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPBeeper_2021.getInstance();
	}

	public static void init()
	{
		initDeclarationClasse("c_Php4WM");
		finDeclarationClasse();
	}

	// Envoie une action à la passerelle ; rend la réponse après son « OK », ou null en cas d'échec
	private String envoie(String sAction, String sRequete, WDObjet... tabParametres)
	{
		// With one parameter A1, an exec of select ? sends four lines: exec, the base, &A1 and
		// select ?.
		StringBuilder sParametres = new StringBuilder();
		for (WDObjet parametre : tabParametres)
			sParametres.append('&').append(WDAPIHttp.URLEncode(parametre).getString());
		WDObjet corps = new WDChaineU(sAction + "\n" + mWD_sBase.getString() + "\n" + sParametres + "\n" + sRequete);
		if (!WDAPIHttp.HTTPRequete(mWD_sHote.getString(), "", new WDChaineU(""), corps, "text/plain; charset=UTF-8", "", "").getBoolean())
		{
			mWD_mySQLErreur.setValeur(new WDChaineU("Passerelle php4wd injoignable : ").opPlus(mWD_sHote));
			return null;
		}
		String reponse = WDAPIHttp.HTTPDonneResultat().getString();
		// Only the first line is the status. After ERR and a space comes the gateway's message,
		// which is kept as the error text; any other line not starting with OK is quoted as
		// invalid.
		String statut = WDAPIChaine.extraitChaine(new WDChaineU(reponse), 1, new WDChaineU("\n"), 0).getString();
		if (!statut.startsWith("OK"))
		{
			mWD_mySQLErreur.setValeur(statut.startsWith("ERR ") ? statut.substring(4) : "Réponse de la passerelle invalide : " + statut);
			return null;
		}
		// Cuts OK and its line break, so the caller gets the reply from its second line; Math.min
		// keeps a bare OK from throwing.
		return reponse.substring(Math.min(reponse.length(), 3));
	}

	// Champ reçu : \\ \t \n \r redeviennent les caractères d'origine
	private static String decode(String sChamp)
	{
		StringBuilder resultat = new StringBuilder();
		for (int i = 0; i < sChamp.length(); i++)
		{
			char c = sChamp.charAt(i);
			// An escaped character other than t, n or r stands for itself, so a pair of
			// backslashes gives one; a trailing lone backslash is kept.
			if (c == '\\' && i + 1 < sChamp.length())
			{
				c = sChamp.charAt(++i);
				c = c == 't' ? '\t' : c == 'n' ? '\n' : c == 'r' ? '\r' : c;
			}
			resultat.append(c);
		}
		return resultat.toString();
	}

	private static String[] decodeLigne(String sLigne)
	{
		// Splitting on real tabs before decoding keeps an escaped tab inside its field; the -1
		// limit keeps trailing empty fields.
		String[] tabChamps = sLigne.split("\t", -1);
		for (int i = 0; i < tabChamps.length; i++)
			tabChamps[i] = decode(tabChamps[i]);
		return tabChamps;
	}

	public WDObjet fWD_mySQLConnecte(WDObjet sHote, WDObjet sUtilisateur, WDObjet sMotDePasse, WDObjet sBase)
	{
		initExecMethodeClasse("mySQLConnecte");
		try
		{
			mWD_sHote.setValeur(sHote);
			mWD_sBase.setValeur(sBase);
			String info = envoie("connect", "");
			if (info == null)
			{
				return new WDBooleen(false);
			}
			mWD_sInfoServeur.setValeur(info.strip());
			return new WDBooleen(true);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_mySQLGetServerInfo()
	{
		initExecMethodeClasse("mySQLGetServerInfo");
		try
		{
			return new WDChaineU(mWD_sInfoServeur);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public void fWD_mySQLDeconnecte()
	{
		initExecMethodeClasse("mySQLDeconnecte");
		try
		{
			mWD_sInfoServeur.setValeur("");
			m_tabResultats.clear();
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_mySQLExec(WDObjet sRequete, WDObjet nRequete, WDObjet... tabParametres)
	{
		initExecMethodeClasse("mySQLExec");
		try
		{
			// Dropped before any check, so a refused or failed exec leaves the slot at zero rows
			// rather than its old rows.
			m_tabResultats.remove(nRequete.getInt());
			if (mWD_sInfoServeur.opEgal("", 0))
			{
				mWD_mySQLErreur.setValeur("Pas de connexion à la passerelle php4wd");
				return new WDBooleen(false);
			}
			String reponse = envoie("exec", sRequete.getString(), tabParametres);
			if (reponse == null)
			{
				return new WDBooleen(false);
			}
			Resultat resultat = new Resultat();
			// première ligne : nombre de lignes, puis les noms des colonnes et les lignes
			String[] tabLignes = reponse.split("\n", -1);
			if (tabLignes.length > 2)
			{
				resultat.m_tabColonnes = decodeLigne(tabLignes[1]);
				for (int i = 0; i < WDAPIChaine.val(new WDChaineU(tabLignes[0])).getInt(); i++)
					resultat.m_tabLignes.add(decodeLigne(tabLignes[i + 2]));
			}
			m_tabResultats.put(nRequete.getInt(), resultat);
			return new WDBooleen(true);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_mySQLGetErrorMessage()
	{
		initExecMethodeClasse("mySQLGetErrorMessage");
		try
		{
			return new WDChaineU(mWD_mySQLErreur);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	private Resultat resultat(WDObjet nRequete)
	{
		// An unknown slot gets a fresh empty result that is not stored, so it reads zero rows and
		// cursor moves on it are lost.
		return m_tabResultats.getOrDefault(nRequete.getInt(), new Resultat());
	}

	public WDObjet fWD_mySQLGetNumRows(WDObjet nRequete)
	{
		initExecMethodeClasse("mySQLGetNumRows");
		try
		{
			return new WDEntier4(resultat(nRequete).m_tabLignes.size());
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public void fWD_mySQLPremier(WDObjet nRequete)
	{
		initExecMethodeClasse("mySQLPremier");
		try
		{
			Resultat resultat = resultat(nRequete);
			resultat.m_nLigne = 0;
			mWD_mySQLEnDehors.setValeur(resultat.m_tabLignes.isEmpty());
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public void fWD_mySQLSuivant(WDObjet nRequete)
	{
		initExecMethodeClasse("mySQLSuivant");
		try
		{
			Resultat resultat = resultat(nRequete);
			// Unbounded: with two rows, Premier and then two Suivant calls give index 0, 1, 2 and
			// the flag false, false, true.
			resultat.m_nLigne++;
			mWD_mySQLEnDehors.setValeur(resultat.m_nLigne >= resultat.m_tabLignes.size());
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public void fWD_mySQLFerme(WDObjet nRequete)
	{
		initExecMethodeClasse("mySQLFerme");
		try
		{
			m_tabResultats.remove(nRequete.getInt());
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	// Valeur de la colonne (quelle que soit sa casse) dans la ligne en cours ; "" hors des lignes
	public WDObjet fWD_mySQLLitColParNom(WDObjet nRequete, WDObjet sColonne)
	{
		initExecMethodeClasse("mySQLLitColParNom");
		try
		{
			Resultat resultat = resultat(nRequete);
			// With repeated names the first one wins; a cursor at -1 or past the end never
			// matches, so the loop falls through to "".
			for (int i = 0; i < resultat.m_tabColonnes.length; i++)
			{
				if (resultat.m_tabColonnes[i].equalsIgnoreCase(sColonne.getString()) && resultat.m_nLigne >= 0 && resultat.m_nLigne < resultat.m_tabLignes.size())
					return new WDChaineU(resultat.m_tabLignes.get(resultat.m_nLigne)[i]);
			}
			return new WDChaineU("");
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
}
