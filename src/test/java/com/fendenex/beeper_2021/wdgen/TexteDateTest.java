/*
 * Checks the field feedback procedures through their text and colour properties and the sound
 * lines on the console. Also covers the text cleaners, the gauge, XML_Lit's error and recovery,
 * and the date procedures, against the current clock or fixed dates.
 */
package com.fendenex.beeper_2021.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** Field feedback, text helpers, gauge, XML_Lit and the date procedures. */
public class TexteDateTest extends BeeperTest
{
	/**
	 * Checks text, background and text colour in one call.
	 */
	private static void assertChamp(WDObjet champ, String valeur, int fond, int couleur)
	{
		assertEquals(valeur, champ.getString());
		assertEquals(fond, champ.getProp(EWDPropriete.PROP_COULEURFOND).getInt());
		assertEquals(couleur, champ.getProp(EWDPropriete.PROP_COULEUR).getInt());
	}

	@Test
	public void retourSurLeChamp()
	{
		WDObjet champ = t("ABC");
		GWDCPProceduresGlobales.fWD_champFocus(champ);
		assertEquals(65535, champ.getProp(EWDPropriete.PROP_COULEURFOND).getInt());
		GWDCPProceduresGlobales.fWD_champBlur(champ);
		assertEquals(16777215, champ.getProp(EWDPropriete.PROP_COULEURFOND).getInt());
		GWDCPProceduresGlobales.fWD_vide(champ);
		// Clearing empties the text and resets both colours.
		assertChamp(champ, "", -1, 16777215);
		GWDCPProceduresGlobales.fWD_oui(champ, t("OK"));
		assertChamp(champ, "OK", 10092441, 0);
		// Success and failure each play their own sound, logged as a [Son] line.
		assertTrue(console().endsWith("[Son] \\Windows\\loudest.wav\n"));
		GWDCPProceduresGlobales.fWD_vide(champ);
		GWDCPProceduresGlobales.fWD_non(champ, t("KO"));
		assertChamp(champ, "KO", 255, 0);
		assertTrue(console().endsWith("[Son] \\Windows\\error.wav\n"));
	}

	@Test
	public void aidesTexte()
	{
		// A quote and a backslash each get a backslash before them: l'a\b becomes l\'a\\b.
		assertEquals("l\\'a\\\\b", GWDCPProceduresGlobales.fWD_stripsimplequote(t("l'a\\b")).getString());
		// Line breaks and tabs are removed and the outer spaces trimmed.
		assertEquals("abc", GWDCPProceduresGlobales.fWD_exempteSautdeligne(t("  a\r\nb\tc  ")).getString());
		// security trims the ends, including the line break, then escapes the quote.
		assertEquals("l\\'a", GWDCPProceduresGlobales.fWD_security(t(" l'a\r\n")).getString());
		assertEquals("V", GWDCPProceduresGlobales.fWD_iif(new WDBooleen(true), t("V"), t("F")).getString());
		// Without a false value the result is empty.
		assertEquals("", GWDCPProceduresGlobales.fWD_iif(new WDBooleen(false), t("V")).getString());
	}

	@Test
	public void jauge()
	{
		assertTrue(GWDCPProceduresGlobales.fWD_jauge_Transfert(new WDEntier4(10), new WDEntier4(3)).getBoolean());
		// The line shows the second argument over the first.
		assertTrue(console().endsWith("[Jauge] 3/10\n"));
	}

	@Test
	public void xmlLit()
	{
		String erreur = "[Erreur] Erreur lors de la création du document XML\n";
		// Malformed or missing XML returns false and prints the error each time.
		assertFalse(GWDCPProceduresGlobales.fWD_xML_Lit(t("b"), t("<a><b>")).getBoolean());
		assertTrue(console().endsWith(erreur));
		assertFalse(GWDCPProceduresGlobales.fWD_xML_Lit(t("b")).getBoolean());
		assertTrue(console().endsWith(erreur + erreur));
		// after failures, a good document reads again
		assertEquals("un", GWDCPProceduresGlobales.fWD_xML_Lit(t("b"), t("<a><b>un</b><c><b>deux</b></c></a>")).getString());
		// The read above took the first b, not the nested one; here the absent tag gives "" and,
		// per the next check, prints no error.
		assertEquals("", GWDCPProceduresGlobales.fWD_xML_Lit(t("z"), t("<a><b>un</b></a>")).getString());
		assertTrue(console().endsWith(erreur + erreur));
	}

	private static void assertMaintenant(String motif, WDObjet valeur)
	{
		LocalDateTime lu = LocalDateTime.parse(valeur.getString(), DateTimeFormatter.ofPattern(motif));
		// Allows two seconds either way between the parsed value and now.
		assertTrue(valeur.getString(), Duration.between(lu, LocalDateTime.now()).abs().getSeconds() <= 2);
	}

	@Test
	public void horodatageEtAujourdhui()
	{
		assertMaintenant("yyyyMMddHHmmss", GWDCPTemps.fWD_timestamp());
		// Passing true switches to the separated date and time form.
		assertMaintenant("yyyy-MM-dd HH:mm:ss", GWDCPTemps.fWD_timestamp(new WDBooleen(true)));
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), GWDCPTemps.fWD_ajd(t("JJ/MM/AAAA")).getString());
	}

	@Test
	public void convertDate()
	{
		// Each pair gives a source format code and 15 March 2024 written in that format; all
		// convert to target 1, the compact 20240315 form.
		String[][] sources = { { "1", "20240315" }, { "2", "2024-03-15" }, { "3", "15/03/2024" }, { "8", "15-03-2024" }, { "9", "2024-03-15 00:00:00" } };
		for (String[] source : sources)
			assertEquals(source[0], "20240315", GWDCPTemps.fWD_convertDate(t(source[1]), new WDEntier4(source[0]), new WDEntier4(1)).getString());
		String[] cibles = { "20240315", "2024-03-15", "15/03/2024", "15", "03", "2024", "15032024", "15-03-2024", "2024-03-15 00:00:00", "" };
		// Targets 4 to 6 give the day, month and year alone, and target 10 gives an empty string.
		for (int cible = 1; cible <= 10; cible++)
			assertEquals(cibles[cible - 1], GWDCPTemps.fWD_convertDate(t("20240315"), new WDEntier4(1), new WDEntier4(cible)).getString());
	}

	@Test
	public void newConvertDate()
	{
		WDObjet date = t("2024-03-15 10:20:30"), source = t("TIMESTAMP"), cible = t("JJ/MM/AAAA hh:mm:ss");
		assertEquals("15/03/2024 10:20:30", GWDCPTemps.fWD_newConvertDate(date, source, cible).getString());
		// The call leaves its three arguments unchanged.
		assertEquals("2024-03-15 10:20:30|TIMESTAMP|JJ/MM/AAAA hh:mm:ss", date + "|" + source + "|" + cible);
		// no time parts in the source: they read 00
		assertEquals("2024-03-15 00:00:00", GWDCPTemps.fWD_newConvertDate(t("15/03/2024"), t("JJ/MM/AAAA"), t("TIMESTAMP")).getString());
		// same formats: the date comes back as it is
		assertEquals("2024-3-5", GWDCPTemps.fWD_newConvertDate(t("2024-3-5"), t("AAAA-MM-JJ"), t("AAAA-MM-JJ")).getString());
	}

	@Test
	public void bissextile()
	{
		// 2024 is divisible by 4, 1900 is a century not divisible by 400, 2000 is divisible by
		// 400, and 2023 is divisible by none of these.
		assertTrue(GWDCPTemps.fWD_bEstBisextile(t("20240101")).getBoolean());
		assertFalse(GWDCPTemps.fWD_bEstBisextile(t("19000101")).getBoolean());
		assertTrue(GWDCPTemps.fWD_bEstBisextile(t("20000101")).getBoolean());
		assertFalse(GWDCPTemps.fWD_bEstBisextile(t("20230101")).getBoolean());
	}
}
