package fr.pcsoft.wdjava.api;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

/**
 * Stand-in for the runtime's HFSQL access, over JDBC: the database is the one the setting
 * wd.hf.jdbc names (a JDBC URL). The connection opens at the first query.
 */
public class WDAPIHF
{
	private static Connection ms_connexion;
	private static WDSourceDonnees ms_derniere;
	private static String ms_strErreur = "";

	/** Runs the SQL text, each ? taking the next parameter, and keeps its rows in the data source; false on error. */
	public static WDObjet hExecuteRequeteSQL(WDObjet source, WDObjet mode, WDObjet requete, WDObjet... tabParametres)
	{
		WDSourceDonnees donnees = (WDSourceDonnees) source;
		donnees.m_lignes.clear();
		donnees.m_nPosition = -1;
		ms_derniere = donnees;
		try
		{
			// The mode is ignored, each parameter is bound as text, and the query always runs on
			// the one connection that wd.hf.jdbc names, whereas in the runtime the mode changes
			// how the query runs.
			if (ms_connexion == null)
				ms_connexion = DriverManager.getConnection(System.getProperty("wd.hf.jdbc"));
			try (PreparedStatement ordre = ms_connexion.prepareStatement(requete.getString()))
			{
				for (int i = 0; i < tabParametres.length; i++)
					ordre.setString(i + 1, tabParametres[i].getString());
				if (ordre.execute())
				{
					ResultSet lignes = ordre.getResultSet();
					java.sql.ResultSetMetaData colonnes = lignes.getMetaData();
					while (lignes.next())
					{
						Map<String, String> ligne = new HashMap<>();
						for (int i = 1; i <= colonnes.getColumnCount(); i++)
							ligne.put(colonnes.getColumnLabel(i).toLowerCase(), java.util.Objects.toString(lignes.getString(i), ""));
						donnees.m_lignes.add(ligne);
					}
				}
			}
			return new WDBooleen(true);
		}
		catch (SQLException e)
		{
			ms_strErreur = e.getMessage();
			return new WDBooleen(false);
		}
	}

	/** The message of the last query that failed. */
	public static WDObjet hErreurInfo()
	{
		return new WDChaineU(ms_strErreur);
	}

	public static WDObjet hNbEnr(WDObjet source)
	{
		return new WDEntier4(((WDSourceDonnees) source).m_lignes.size());
	}

	public static void hLitPremier(WDObjet source, WDObjet options)
	{
		ms_derniere = (WDSourceDonnees) source;
		ms_derniere.m_nPosition = 0;
	}

	public static void hLitSuivant(WDObjet source, WDObjet options)
	{
		ms_derniere = (WDSourceDonnees) source;
		ms_derniere.m_nPosition++;
	}

	/** True when the last read of the last source went past its rows. */
	public static WDObjet hEnDehors()
	{
		return new WDBooleen(ms_derniere == null || ms_derniere.isEnDehors());
	}

	public static WDObjet getConnexion(String strNom)
	{
		return new WDChaineU(strNom);
	}

	/** Closes the connection if it is open; otherwise does nothing. */
	public static void hFermeConnexion(WDObjet connexion)
	{
		// The argument is ignored: the one shared connection is closed whichever is named, unlike
		// the runtime's hFermeConnexion, which closes only the connection given.
		try
		{
			if (ms_connexion != null)
				ms_connexion.close();
		}
		catch (SQLException e)
		{
			// already closed
		}
		ms_connexion = null;
	}
}
