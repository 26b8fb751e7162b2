/*
 * Describes the saved query REQ_LISTE_APK for the data layer. It selects seven columns from
 * SOFTS_APK, keeps only the rows whose LOGICIEL_APK equals the parameter ParamLOGICIEL_APK, and
 * sorts them by VERSION_APK. initArbre builds this as a tree of clause objects, and
 * getCodeSQLOriginal returns the same query as SQL text. getIdWDR and getNomFichierWDR tie the
 * description to the req_liste_apk raw resource.
 */
package com.fendenex.beeper_2021.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

public class GWDRREQ_LISTE_APK extends WDDescRequeteWDR
{
	public String getNomLogique()
	{
		return "REQ_LISTE_APK";
	}

	public Requete initArbre() throws WDInvalidSQLException
	{
		Select sel0 = new Select();
		sel0.setType(1);
		{
			// Each braced block adds one selected column whose name and alias are equal and whose
			// file is SOFTS_APK; the block scope lets each one reuse the local name rub1.
			Rubrique rub1 = new Rubrique();
			rub1.setNom("IDIHL_APK");
			rub1.setAlias("IDIHL_APK");
			rub1.setNomFichier("SOFTS_APK");
			rub1.setAliasFichier("SOFTS_APK");
			sel0.ajouterElement(rub1);
		}
		{
			Rubrique rub1 = new Rubrique();
			rub1.setNom("LOGICIEL_APK");
			rub1.setAlias("LOGICIEL_APK");
			rub1.setNomFichier("SOFTS_APK");
			rub1.setAliasFichier("SOFTS_APK");
			sel0.ajouterElement(rub1);
		}
		{
			Rubrique rub1 = new Rubrique();
			rub1.setNom("VERSION_APK");
			rub1.setAlias("VERSION_APK");
			rub1.setNomFichier("SOFTS_APK");
			rub1.setAliasFichier("SOFTS_APK");
			sel0.ajouterElement(rub1);
		}
		{
			Rubrique rub1 = new Rubrique();
			rub1.setNom("DTMAJ_APK");
			rub1.setAlias("DTMAJ_APK");
			rub1.setNomFichier("SOFTS_APK");
			rub1.setAliasFichier("SOFTS_APK");
			sel0.ajouterElement(rub1);
		}
		{
			Rubrique rub1 = new Rubrique();
			rub1.setNom("NUM_STATION");
			rub1.setAlias("NUM_STATION");
			rub1.setNomFichier("SOFTS_APK");
			rub1.setAliasFichier("SOFTS_APK");
			sel0.ajouterElement(rub1);
		}
		{
			Rubrique rub1 = new Rubrique();
			// The SQL text writes this column as "INDEX" in double quotes, while the tree stores
			// the bare name.
			rub1.setNom("INDEX");
			rub1.setAlias("INDEX");
			rub1.setNomFichier("SOFTS_APK");
			rub1.setAliasFichier("SOFTS_APK");
			sel0.ajouterElement(rub1);
		}
		{
			Rubrique rub1 = new Rubrique();
			rub1.setNom("CHEMIN_DOWNLOAD");
			rub1.setAlias("CHEMIN_DOWNLOAD");
			rub1.setNomFichier("SOFTS_APK");
			rub1.setAliasFichier("SOFTS_APK");
			sel0.ajouterElement(rub1);
		}
		From from2 = new From();
		{
			Fichier f3 = new Fichier();
			f3.setNom("SOFTS_APK");
			f3.setAlias("SOFTS_APK");
			from2.ajouterElement(f3);
		}
		// Clauses are added in SQL order: select, from, then below where and order by.
		Requete req0 = new Requete(1);
		req0.ajouterClause(sel0);
		req0.ajouterClause(from2);
		// The column operand is added before the parameter, matching the left and right sides of
		// the "=" in the condition text.
		Expression expr2 = new Expression(9, "=", "SOFTS_APK.LOGICIEL_APK = {ParamLOGICIEL_APK}");
		{
			Rubrique rub3 = new Rubrique();
			// Unlike the select list, this operand's name is qualified with the file name.
			rub3.setNom("SOFTS_APK.LOGICIEL_APK");
			rub3.setAlias("LOGICIEL_APK");
			rub3.setNomFichier("SOFTS_APK");
			rub3.setAliasFichier("SOFTS_APK");
			expr2.ajouterElement(rub3);
		}
		{
			Parametre p3 = new Parametre();
			p3.setNom("ParamLOGICIEL_APK");
			expr2.ajouterElement(p3);
		}
		Where where1 = new Where();
		where1.ajouterElement(expr2);
		req0.ajouterClause(where1);
		OrderBy orderBy1= new OrderBy();
		{
			Rubrique rub2 = new Rubrique();
			rub2.setNom("VERSION_APK");
			rub2.setAlias("VERSION_APK");
			rub2.setNomFichier("SOFTS_APK");
			rub2.setAliasFichier("SOFTS_APK");
			rub2.ajouterOption(EWDOptionRequete.TRI, "0");
			// The value 2 equals VERSION_APK's zero-based position in the select list above
			// (IDIHL_APK 0, LOGICIEL_APK 1, VERSION_APK 2).
			rub2.ajouterOption(EWDOptionRequete.INDEX_RUB, "2");
			orderBy1.ajouterElement(rub2);
		}
		req0.ajouterClause(orderBy1);
		return req0;
	}

	public String getCodeSQLOriginal()
	{
		// The parameter appears here as ParamLOGICIEL_APK#0, where the tree names it without the
		// #0 suffix.
		return " SELECT  SOFTS_APK.IDIHL_APK AS IDIHL_APK,\t SOFTS_APK.LOGICIEL_APK AS LOGICIEL_APK,\t SOFTS_APK.VERSION_APK AS VERSION_APK,\t SOFTS_APK.DTMAJ_APK AS DTMAJ_APK,\t SOFTS_APK.NUM_STATION AS NUM_STATION,\t SOFTS_APK.\"INDEX\" AS \"INDEX\",\t SOFTS_APK.CHEMIN_DOWNLOAD AS CHEMIN_DOWNLOAD  FROM  SOFTS_APK  WHERE   SOFTS_APK.LOGICIEL_APK = {ParamLOGICIEL_APK#0}  ORDER BY  VERSION_APK ASC";
	}

	public int getIdWDR()
	{
		return com.fendenex.beeper_2021.R.raw.req_liste_apk;
	}

	public String getNomFichier(int _nIndex)
	{
		// The query reads a single file, so only index 0 is mapped and any other index returns
		// null.
		switch (_nIndex) 
		{
			case 0 :
				return "SOFTS_APK";
		}
		return null;
	}

	public String getAliasFichier(int _nIndex)
	{
		switch (_nIndex) 
		{
			case 0 :
				return "SOFTS_APK";
		}
		return null;
	}

	public String getNomFichierWDR()
	{
		return "req_liste_apk";
	}
}
