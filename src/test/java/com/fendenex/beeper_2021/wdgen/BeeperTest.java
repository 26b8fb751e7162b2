/*
 * Before each test, the listed tables are emptied over JDBC, standard output is redirected into a
 * buffer and empty input is queued; then the program is started. After each test the real console
 * is restored and given the captured text.
 */
package com.fendenex.beeper_2021.wdgen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Base of the tests: the program is started as the launcher starts it (test mode, MariaDB and the
 * stub servers running), with the console captured and the database emptied.
 */
public abstract class BeeperTest
{
	/**
	 * Read at class load, before any test redirects output, so it always holds the real console.
	 */
	private static final PrintStream CONSOLE = System.out;
	private final ByteArrayOutputStream m_sortie = new ByteArrayOutputStream();

	@Before
	public void demarre() throws Exception
	{
		for (String table : new String[] { "article", "stock", "stocklog", "localisation", "dossier", "xetatdossier", "samsung4q", "stockimage", "ycompteur", "serveur_impression" })
			sql("delete from " + table);
		System.setOut(new PrintStream(m_sortie, true, StandardCharsets.UTF_8));
		// Queued before the start so any read hits end of input at once instead of reaching the
		// real keyboard.
		repond("");
		new GWDPBeeper_2021.WDLanceur().demarrer();
	}

	@After
	public void rendConsole()
	{
		System.setOut(CONSOLE);
		CONSOLE.print(console());
	}

	/** What the program printed so far. */
	protected String console()
	{
		return m_sortie.toString(StandardCharsets.UTF_8);
	}

	/** The lines the user will type. */
	protected static void repond(String lignes)
	{
		System.setIn(new ByteArrayInputStream(lignes.getBytes(StandardCharsets.UTF_8)));
	}

	protected static WDObjet t(Object valeur)
	{
		return new WDChaineU(valeur);
	}

	/** Runs SQL on the database with parameters; a select gives its first column's first value. */
	protected static String sql(String requete, Object... valeurs) throws Exception
	{
		// Opens a new connection per call from the JDBC URL in property wd.hf.jdbc; parameters
		// bind from position 1.
		try (Connection connexion = DriverManager.getConnection(System.getProperty("wd.hf.jdbc")); PreparedStatement ordre = connexion.prepareStatement(requete))
		{
			for (int i = 0; i < valeurs.length; i++)
				ordre.setObject(i + 1, valeurs[i]);
			if (!ordre.execute())
				return null;
			ResultSet lignes = ordre.getResultSet();
			// Gives null both for statements without a result set and for a select with no rows.
			return lignes.next() ? lignes.getString(1) : null;
		}
	}
}
