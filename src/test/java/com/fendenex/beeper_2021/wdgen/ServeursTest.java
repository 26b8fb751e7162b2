/*
 * Drives the procedures that talk to outside servers: label print requests, the upload to the back
 * office and the clock update, plus opening a window. Printing is checked both in the
 * serveur_impression table and in the log the print server appends to. That log is read only past
 * the byte offset taken before each request, so lines from earlier tests are ignored.
 */
package com.fendenex.beeper_2021.wdgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/** Label printing, windows, upload and clock, against the stub servers. */
public class ServeursTest extends BeeperTest
{
	private static final Path STUBS = Paths.get(System.getProperty("wd.repExe"), "stubs");
	private static final Path JOURNAL = STUBS.resolve("impression.log");

	/**
	 * An absent log counts as empty, so the first offset is 0.
	 */
	private static long taille() throws Exception
	{
		return Files.exists(JOURNAL) ? Files.size(JOURNAL) : 0;
	}

	/** What the print server logged after byte depuis, once it holds n lines (waits up to 5 s). */
	private static String recu(long depuis, int n) throws Exception
	{
		String texte = "";
		// The sleep sits in the update part, so each of up to 50 checks is followed by 100 ms. On
		// time-out the text read so far is returned, and it may hold fewer than n lines.
		for (int i = 0; i < 50 && texte.chars().filter(c -> c == '\n').count() < n; i++, Thread.sleep(100))
			if (taille() > depuis)
			{
				byte[] octets = Files.readAllBytes(JOURNAL);
				texte = new String(octets, (int) depuis, octets.length - (int) depuis, StandardCharsets.UTF_8);
			}
		return texte;
	}

	@Test
	public void demandeImpression() throws Exception
	{
		long depuis = taille();
		WDObjet champ = t("");
		GWDCPProceduresGlobales.fWD_demandeImpression(t(" DATA'1"), champ, t("ETIQ"), t("12"));
		// Stored with fait 2. The server logs that row's clef first, then the print name, the
		// data, the printer and one more field.
		String clef = sql("select clef from serveur_impression where impression = ? and data = ? and imprimante = ? and fait = '2'", "ETIQ", " DATA'1", "12");
		assertEquals(clef + "|ETIQ| DATA'1|12|MC50\n", recu(depuis, 1));
		assertTrue(champ.getString().endsWith("impression de l'étiquette en cours"));
		// The same background value that fWD_oui sets in TexteDateTest.
		assertEquals(10092441, champ.getProp(EWDPropriete.PROP_COULEURFOND).getInt());

		// print server unreachable: nothing stored, the field turns red
		GWDPBeeper_2021.vWD_gsserveursocket.setValeur("127.0.0.2");
		champ = t("");
		GWDCPProceduresGlobales.fWD_demandeImpression(t("DATA2"), champ, t("ETIQ"), t("12"));
		assertEquals("Impression de l'étiquette impossible.", champ.getString());
		assertEquals(255, champ.getProp(EWDPropriete.PROP_COULEURFOND).getInt());
		// The only row left is the one from the first request.
		assertEquals("1", sql("select count(*) from serveur_impression"));
	}

	@Test
	public void demandeImpressionHaier() throws Exception
	{
		long depuis = taille();
		GWDCPProceduresGlobales.fWD_demandeImpressionHaier(t("H1"));
		// The one-argument call stores printer 65.
		assertEquals("65", sql("select imprimante from serveur_impression where impression = 'ETIQUETTEHAIER' and data = ? and fait = '2'", "H1"));
		// the socket is closed after it
		assertFalse(WDAPISocket.socketEcrit("socketClient", t("x")).getBoolean());
		// REPORT_HAIER sends the clef of the row it has just stored, each time
		String attendu = "";
		for (int fois = 1; fois <= 2; fois++)
		{
			GWDCPProceduresGlobales.fWD_demandeImpressionHaier(t("\tH2" + fois), t("REPORT_HAIER"));
			attendu += sql("select clef from serveur_impression where data = ? and imprimante = '65'", "\tH2" + fois) + "|ETIQUETTEHAIER|\tH2" + fois + "|65|MC50\n";
			// attendu grows by one line per call and recu waits for that many lines, so both
			// requests must reach the log in order.
			assertEquals(attendu, recu(depuis, fois));
			assertTrue(console().endsWith("[Info] impression de l'étiquette en cours\n"));
		}
	}

	@Test
	public void ouvrirFenetre()
	{
		GWDCPProceduresGlobales.fWD_ouvrirfenetre(t("FEN1"));
		// The window opens and closes within the call, so it is no longer open afterwards; an
		// unknown name throws.
		assertTrue(console().endsWith("[Fenêtre] FEN1 ouverte\n[Fenêtre] FEN1 fermée\n"));
		assertFalse(GWDPBeeper_2021.getInstance().mWD_FEN1.isOuverte());
		assertThrows(IllegalArgumentException.class, () -> GWDCPProceduresGlobales.fWD_ouvrirfenetre(t("FEN_INCONNUE")));
	}

	@Test
	public void httpUpload() throws Exception
	{
		// its base64 holds + / and =
		byte[] octets = { (byte) 0xFB, (byte) 0xEF, (byte) 0xFF, 0, '\'', '%', '&', '\n', (byte) 0x80, '+' };
		// The folder name carries 42, and the file is expected under backoffice/42.
		Path dossier = Files.createTempDirectory("Dos_42_photos");
		Files.write(dossier.resolve("photo.jpg"), octets);
		Path recu = STUBS.resolve("backoffice").resolve("42").resolve("photo.jpg");
		Files.deleteIfExists(recu);
		GWDCPProceduresGlobales.fWD_http_Upload(t(dossier + "\\"), t("photo.jpg"));
		assertArrayEquals(octets, Files.readAllBytes(recu));
		assertTrue(console().endsWith("[Son] \\Windows\\loudest.wav\n"));

		// the backoffice cannot be reached: the error is shown, no beep
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "9");
		try
		{
			GWDCPProceduresGlobales.fWD_http_Upload(t(dossier + "\\"), t("photo.jpg"));
		}
		finally
		{
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
		Files.delete(dossier.resolve("photo.jpg"));
		Files.delete(dossier);
		// The console must end on the error line, so no sound was played after it.
		assertTrue(console(), console().matches("(?s).*\\[Erreur\\] HTTPRequete https://backoffice\\.example/[^\\n]*\\n$"));
	}

	@Test
	public void updateHorloge()
	{
		String aujourdhui = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
		GWDCPTemps.fWD_updateHorloge();
		// The requested system date is today's date in yyyyMMdd form, also echoed on the console.
		assertEquals(aujourdhui, WDAPIDate.ms_strDateSysDemandee);
		assertTrue(console().endsWith("[Horloge] date système " + aujourdhui + "\n"));
	}
}
