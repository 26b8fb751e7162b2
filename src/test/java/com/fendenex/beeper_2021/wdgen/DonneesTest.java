/*
 * Runs the data procedures against the database the base class empties, mostly in the RPC server
 * mode the start leaves on; one test switches to the php4wd gateway. Rows are inserted over JDBC,
 * read back through the global procedures and the article and doi classes, and the database is
 * queried again to check writes. Answers to confirmation dialogues are queued with repond before
 * the call that asks.
 */
package com.fendenex.beeper_2021.wdgen;

import static com.fendenex.beeper_2021.wdgen.GWDCPProceduresGlobales.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;

/** Queries in the RPC server mode the start sets, the classes article and doi; and the php4wd gateway's mode. */
public class DonneesTest extends BeeperTest
{
	private static WDObjet n(int valeur)
	{
		return new WDEntier4(valeur);
	}

	/**
	 * Joins the values with |, so an empty value shows as two bars side by side.
	 */
	private static String textes(WDObjet... valeurs)
	{
		return String.join("|", java.util.Arrays.stream(valeurs).map(WDObjet::getString).toArray(String[]::new));
	}

	@Test
	public void passerelleExecuteEtLitSurPlusieursEmplacements() throws Exception
	{
		// Turning RPC mode off sends the same procedures through the gateway client.
		GWDPBeeper_2021.vWD_gbmodeServeurRpc.setValeur(false);
		// The second designation holds a tab and a backslash, which must come back intact through
		// the gateway's escaping.
		sql("insert into article (codearticle, designation) values (?, ?), (?, ?)", "A1", "Un", "A2", "Deux\tavec \\ tab");
		sql("insert into stock (codearticle, codeagence, quantite) values (?, ?, ?)", "A1", "2", 5);
		fWD_executriceDeRequete(t("select codearticle, designation, marque from article order by codearticle"), n(1));
		// Two slots are open at once; slot 2 binds A1 to its placeholder.
		fWD_executriceDeRequete(t("select quantite from stock where codearticle = ?"), n(2), t("A1"));
		assertEquals(2, fWD_nombrelignesDeRequete(n(1)).getInt());
		fWD_litPremier(n(1));
		fWD_litPremier(n(2));
		assertEquals("A1", fWD_valeurChamp(t("CODEARTICLE"), n(1)).getString());
		fWD_litSuivant(n(1));
		assertFalse(fWD_enDehors().getBoolean());
		// marque was never set and reads as empty; slot 2 still reads its own row while slot 1 is
		// on its second.
		assertEquals("Deux\tavec \\ tab||5", textes(fWD_valeurChamp(t("designation"), n(1)), fWD_valeurChamp(t("marque"), n(1)), fWD_valeurChamp(t("quantite"), n(2))));
		fWD_litSuivant(n(1));
		assertTrue(fWD_enDehors().getBoolean());
		fWD_fermeRequete(n(1));
		// A closed slot reads as zero rows.
		assertEquals(0, fWD_nombrelignesDeRequete(n(1)).getInt());
		fWD_executriceDeRequete(t("delete from stock"), n(2));
		// A delete returns no rows, so slot 2 is empty, yet the rows are gone from the database.
		assertEquals(0, fWD_nombrelignesDeRequete(n(2)).getInt());
		assertNull(sql("select quantite from stock"));

		// A failing query prints a trace line and an error line, and the gateway connection is
		// then dropped. The next query is therefore refused, and slot 1 stays empty.
		fWD_executriceDeRequete(t("select * from table_absente"));
		assertTrue(console(), console().matches("(?s).*\\[Trace\\] [^\\n]*table_absente' doesn't exist\\n\\[Erreur\\] [^\\n]*table_absente' doesn't exist\\n$"));
		fWD_executriceDeRequete(t("select 1 as un"), n(1));
		assertEquals(0, fWD_nombrelignesDeRequete(n(1)).getInt());
		assertTrue(console().contains("[Erreur] Pas de connexion à la passerelle php4wd"));
	}

	@Test
	public void requeteEnErreurFermeLaConnexion()
	{
		fWD_executriceDeRequete(t("select * from table_absente"));
		assertTrue(console(), console().matches("(?s).*\\[Trace\\] [^\\n]*table_absente' doesn't exist\\n\\[Erreur\\] [^\\n]*table_absente' doesn't exist\\n$"));
		assertEquals("", GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLGetServerInfo().getString());

		// outside test mode: no trace, the error is still shown
		fWD_connectrice();
		// The failed query above closed the gateway connection, which is why it was reopened just
		// before this.
		System.setProperty("wd.modeTest", "false");
		try
		{
			fWD_executriceDeRequete(t("select * from autre_table_absente"));
		}
		finally
		{
			// Restored in finally so later tests keep test mode even if the call throws.
			System.setProperty("wd.modeTest", "true");
		}
		assertFalse(console().contains("[Trace] Table 'mystvprod.autre_table_absente'"));
		assertTrue(console(), console().matches("(?s).*\\[Erreur\\] [^\\n]*autre_table_absente' doesn't exist\\n$"));
	}

	@Test
	public void requeteVersTableau() throws Exception
	{
		assertFalse(fWD_requeteVersTableau(t("select codearticle from article")).getBoolean());
		sql("insert into article (codearticle) values (?), (?)", "A1", "A2");
		// With rows, the procedure returns no value and leaves the past-the-end flag set.
		assertTrue(fWD_requeteVersTableau(t("select codearticle from article")) instanceof WDVoid);
		assertTrue(fWD_enDehors().getBoolean());
	}

	@Test
	public void compteur() throws Exception
	{
		sql("insert into ycompteur (nomtable, valeurencours) values (?, ?)", "DOSSIER", 41);
		// The stored 41 is raised to 42, returned and written back; a table with no counter row
		// gives 0.
		assertEquals(42, fWD_compteur(t("DOSSIER")).getInt());
		assertEquals("42", sql("select valeurencours from ycompteur"));
		assertEquals(0, fWD_compteur(t("AUTRE")).getInt());
	}

	@Test
	public void trouveLoc() throws Exception
	{
		sql("insert into stock (codearticle, codeagence, localisation) values (?, '2', ?), (?, '2', ?), (?, '1', ?)", "A1", "R1-03", "A2", "", "A3", "R9");
		// Only a stock row of agency 2, the agency the start sets, counts. A2's empty location and
		// A3's row in agency 1 both give NO LOC.
		assertEquals("R1-03|NO LOC|NO LOC", textes(fWD_trouve_Loc(t("A1")), fWD_trouve_Loc(t("A2")), fWD_trouve_Loc(t("A3"))));
	}

	private static GWDCarticle article() throws Exception
	{
		// Five values in the table's column order, which is why LL comes back in mWD_sType and the
		// fifth value in mWD_sMarque.
		sql("insert into article values (?, ?, ?, ?, ?)", "A1", "Lave-linge", "LAVAGE", "LL", "HAIER");
		return new GWDCarticle(t("A1"));
	}

	@Test
	public void articleConnuOuInconnu() throws Exception
	{
		GWDCarticle article = article();
		assertEquals("A1|Lave-linge|LAVAGE|HAIER|LL|", textes(article.mWD_sCodearticle, article.mWD_sDesignation, article.mWD_sCategorie, article.mWD_sMarque, article.mWD_sType, article.mWD_sErreur));
		// An unknown code gives an error naming it, with two spaces before the code.
		assertEquals("Code Article  X9 inconnu", new GWDCarticle(t("X9")).mWD_sErreur.getString());
	}

	@Test
	public void stockParAgenceTrie() throws Exception
	{
		GWDCarticle article = article();
		sql("insert into stock (codearticle, codeagence, quantite) values ('A1', ?, ?), ('A1', ?, ?), ('A1', ?, ?)", "3", 4, "1", 7, "2", 0);
		// The map is ordered by agency code and keeps zero quantities.
		assertEquals("{1=7, 2=0, 3=4}", article.fWD_getStock().getValeur().toString());
	}

	@Test
	public void deplaceLeStock() throws Exception
	{
		GWDCarticle article = article();
		sql("insert into stock (codearticle, codeagence, quantite) values ('A1', ?, ?)", "2", 5);
		assertTrue(article.fWD_moveStock(t("2"), t("1"), n(3)).getBoolean());
		assertTrue(article.fWD_moveStock(t("2"), t("1"), n(2)).getBoolean());
		// Moving 3 and then 2 from agency 2 empties it and creates a row of 5 in agency 1.
		assertEquals("{1=5, 2=0}", article.mWD_tabQteStock.getValeur().toString());
		// back to the agency whose row is at zero: that row is updated
		assertTrue(article.fWD_moveStock(t("1"), t("2"), n(1)).getBoolean());
		assertEquals("{1=4, 2=1}", article.mWD_tabQteStock.getValeur().toString());
		// Agency 1 has 4, agency 2 has 1, and there are still only two rows.
		assertEquals("4 1 2", sql("select concat(sum(quantite * (codeagence = '1')), ' ', sum(quantite * (codeagence = '2')), ' ', count(*)) from stock"));
		// Each move logs a MOINS line for its source and a PLUS line for its target; the two moves
		// out of agency 2 give 2 of each.
		assertEquals("2 2", sql("select concat(sum(plusmoins = 'MOINS' and gsagence = '2'), ' ', sum(plusmoins = 'PLUS' and gsagence = '1')) from stocklog"));

		// Agency 2 holds only 1 of the 2 asked for.
		assertFalse(article.fWD_moveStock(t("2"), t("1"), n(2)).getBoolean());
		assertEquals("Qte en stock insufisante", article.mWD_sErreur.getString());
		assertFalse(article.fWD_moveStock(t("5"), t("1"), n(1)).getBoolean());
		// An agency with no row for the article is refused; the message carries a CR LF before the
		// agency code.
		assertEquals("A1 pas dans le stock de \r\n5", article.mWD_sErreur.getString());
	}

	@Test
	public void localiseLArticle() throws Exception
	{
		GWDCarticle article = article();
		assertEquals("LL", article.fWD_get_stype().getString());
		// Without a stock row the location reads Jamais localisee; with a row but an empty
		// location it reads Pas de localisation.
		assertEquals("Jamais localisee", article.fWD_get_sLoc().getString());
		// never located: its stock row is made, then located, with no question
		article.fWD_set_sloc(t("R0"));
		assertEquals("R0", article.fWD_get_sLoc().getString());
		assertFalse(console().contains("[Dialogue]"));
		sql("update stock set localisation = ''");
		assertEquals("Pas de localisation", article.fWD_get_sLoc().getString());
		article.fWD_set_sloc(t("R1"));
		assertEquals("R1", article.fWD_get_sLoc().getString());
		repond("2\n");
		// Once a location exists, a change asks first: answer 2 keeps R1, answer 1 takes R2.
		article.fWD_set_sloc(t("R2"));
		assertEquals("R1", article.fWD_get_sLoc().getString());
		repond("1\n");
		article.fWD_set_sloc(t("R2"));
		assertEquals("R2", article.fWD_get_sLoc().getString());
	}

	private static GWDCdoi dossier() throws Exception
	{
		sql("insert into xetatdossier values (?, ?)", "E1", "En réparation");
		// The state column holds code E1; the class shows its text from xetatdossier.
		sql("insert into dossier values (?, ?, ?, ?, ?, ?, ?)", 1170874, "SAV", "A1", "2024-03-15", "RAS", "R5", "E1");
		return new GWDCdoi(t("1170874"));
	}

	@Test
	public void dossierConnuOuInconnu() throws Exception
	{
		GWDCdoi dossier = dossier();
		assertEquals("1170874|SAV|A1|2024-03-15|RAS|R5|En réparation", textes(dossier.mWD_numdossier, dossier.mWD_typedoi, dossier.mWD_m_sCodearticle, dossier.mWD_m_sDatedossier, dossier.mWD_m_sCommentairefin, dossier.mWD_m_sLoc, dossier.mWD_m_sEtatDossier));
		assertEquals("numéro dossier  99 inconnu", new GWDCdoi(t("99")).mWD_m_sErreur.getString());
	}

	@Test
	public void gradesDuDossier() throws Exception
	{
		GWDCdoi dossier = dossier();
		// Without a row in either grade table both lookups fail, the first with an error naming
		// the dossier.
		assertFalse(dossier.fWD_selectSamung4Q().getBoolean());
		assertEquals("produit du dossier  1170874 ne peux pas avoir de grade", dossier.mWD_m_sErreur.getString());
		assertFalse(dossier.fWD_selectgradeSamsung().getBoolean());
		sql("insert into samsung4q values (?, ?)", 1170874, "A");
		sql("insert into stockimage values (?, ?)", 1170874, "B");
		assertTrue(dossier.fWD_selectSamung4Q().getBoolean());
		assertTrue(dossier.fWD_selectgradeSamsung().getBoolean());
		assertEquals("A|B", textes(dossier.mWD_grade, dossier.mWD_gradeSamsung));
	}

	@Test
	public void localiseLeDossierApresConfirmation() throws Exception
	{
		GWDCdoi dossier = dossier();
		repond("2\n");
		// Answer 2 refuses the change and leaves the database at R5; answer 1 writes Z9.
		assertFalse(dossier.fWD_set_sLoc(t("Z9")).getBoolean());
		assertEquals("R5", sql("select localisation from dossier"));
		repond("1\n");
		assertTrue(dossier.fWD_set_sLoc(t("Z9")).getBoolean());
		assertEquals("Z9", sql("select localisation from dossier"));
	}

	@Test
	public void executeEtLit() throws Exception
	{
		sql("insert into article (codearticle, designation) values (?, ?), (?, ?)", "A1", "Un", "A2", "Deux");
		// The same read sequence in RPC mode, ending with a delete that binds its parameter.
		fWD_executriceDeRequete(t("select codearticle, designation from article order by codearticle"), n(1));
		assertEquals(2, fWD_nombrelignesDeRequete(n(1)).getInt());
		fWD_litPremier(n(1));
		assertEquals("A1", fWD_valeurChamp(t("CODEARTICLE"), n(1)).getString());
		fWD_litSuivant(n(1));
		assertFalse(fWD_enDehors().getBoolean());
		assertEquals("Deux", fWD_valeurChamp(t("designation"), n(1)).getString());
		fWD_litSuivant(n(1));
		assertTrue(fWD_enDehors().getBoolean());
		fWD_executriceDeRequete(t("delete from article where codearticle = ?"), n(1), t("A1"));
		assertEquals("A2", sql("select group_concat(codearticle) from article"));
	}
}
