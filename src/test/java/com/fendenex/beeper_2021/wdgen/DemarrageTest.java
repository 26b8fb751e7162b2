/*
 * Starts the program with and without its ini file and checks the values the start leaves in the
 * project's globals. Also covers the typed-answer dialogues and the parsed form of one stored
 * query.
 */
package com.fendenex.beeper_2021.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

/** The start, dialogue 0 and the registered query. */
public class DemarrageTest extends BeeperTest
{
	@Test
	public void demarreJusquaLaFinDeLaConsole() throws Exception
	{
		Path ini = Paths.get(System.getProperty("wd.repExe"), "beeper.ini");
		// Without beeper.ini, the start leaves the machine name empty.
		Files.deleteIfExists(ini);
		new GWDPBeeper_2021.WDLanceur().demarrer();
		assertEquals("", GWDPBeeper_2021.vWD_maMachine.getString());

		Files.writeString(ini, "[PARAM]\r\nNomMachine = MC50-07\r\n");
		repond("une ligne\n");
		// executer runs the whole program, not just the start, so the splash and the opening and
		// closing of FEN1 reach the console.
		new GWDPBeeper_2021.WDLanceur().executer();
		// Removed right away so that later starts again run without it.
		Files.delete(ini);
		assertEquals("MC50-07", GWDPBeeper_2021.vWD_maMachine.getString());
		assertEquals("2", GWDPBeeper_2021.vWD_gsAgence.getString());
		assertTrue(GWDPBeeper_2021.vWD_gbmodeServeurRpc.getBoolean());
		assertTrue(GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLGetServerInfo().getString().contains("MariaDB"));
		assertTrue(console(), console().matches("(?s).*\\[Splash\\] Beeper 2021 - version 1\\.3\\.0\\.1\\n\\[Fenêtre\\] FEN1 ouverte\\n\\[Fenêtre\\] FEN1 fermée\\n$"));
		// the collections are terminated: their procedures no longer run
		assertThrows(IllegalStateException.class, () -> GWDCPTemps.fWD_timestamp());
	}

	@Test
	public void passerelleInjoignableFinitLeProgramme()
	{
		GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLDeconnecte();
		// After a disconnect, the gateway host is set to an unreachable one, so the reconnect
		// fails and ends the program.
		GWDPBeeper_2021.vWD_host_php4wd.setValeur("https://server.example:9/api/M50/php4wd.php");
		assertThrows(WDAPIVM.FinProgramme.class, () -> GWDCPProceduresGlobales.fWD_connectrice());
	}

	@Test
	public void dialogueEtSaisie0()
	{
		repond("2\n");
		// An answer is taken either by its number or by its button text: 2 picks the second
		// choice, Changer the first.
		assertEquals(2, WDAPIDialogue.dialogue(0).getInt());
		assertTrue(console().contains("[Dialogue] Voulez vous vraiment changer la location ?\n  1) Changer\n  2) Ne pas changer\n"));
		repond("Changer\n");
		assertEquals(1, WDAPIDialogue.dialogue(0).getInt());

		WDObjet init = t("A-01");
		repond("B-02\n2\n");
		// The first typed line replaces the initial value, and the next line, 2, is the choice
		// returned.
		assertEquals(2, GWDPBeeper_2021.getInstance().afficherSaisie(0, init).getInt());
		assertEquals("B-02", init.getString());
	}

	@Test
	public void requeteListeApkEnregistree() throws Exception
	{
		WDDescRequeteWDR requete = GWDPBeeper_2021.getInstance().getRequeteWDR("REQ_LISTE_APK");
		assertTrue(requete.getCodeSQLOriginal().contains("FROM  SOFTS_APK  WHERE   SOFTS_APK.LOGICIEL_APK = {ParamLOGICIEL_APK#0}"));
		// The query parses into four top-level elements: the first is the select list with seven
		// columns, the fourth the order by.
		assertEquals(4, requete.m_arbre.m_tabElements.size());
		WDDescRequeteWDR.Element select = requete.m_arbre.m_tabElements.get(0), orderBy = requete.m_arbre.m_tabElements.get(3);
		assertEquals(7, select.m_tabElements.size());
		assertEquals("CHEMIN_DOWNLOAD", select.m_tabElements.get(6).m_strNom);
		assertEquals("2", orderBy.m_tabElements.get(0).m_options.get(EWDOptionRequete.INDEX_RUB));
	}
}
