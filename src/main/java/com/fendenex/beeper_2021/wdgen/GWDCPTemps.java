/*
 * Date and time helper procedures, held in one shared collection instance that reports the
 * Beeper_2021 project as its owner. Every procedure opens with initExecProcGlobale under its own
 * name and closes with finExecProcGlobale in a finally block. That closing call therefore runs on
 * every return path, including inside nested calls. Timestamp and Ajd cut the string form of the
 * current WDDateHeure by character position. ConvertDate reorders dates between numbered layouts,
 * while NewConvertDate maps between token patterns such as AAAA-MM-JJ hh:mm:ss. Ajd and
 * updateHorloge both hand their formatting to NewConvertDate, and bEstBisextile applies the
 * leap-year rule to a date's year.
 */
package com.fendenex.beeper_2021.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;

@SuppressWarnings("all")
public class GWDCPTemps extends WDCollProcAndroid
{

	/**
	 * The project and the element set both resolve to the same GWDPBeeper_2021 instance.
	 */
	@Override
	public WDProjet getProjet()
	{
		return GWDPBeeper_2021.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPBeeper_2021.getInstance();
	}

	@Override
	protected String getNomCollection()
	{
		return "Temps";
	}

  /**
   * Built once at class load; every static procedure fetches it through getInstance to bracket its
   * own execution.
   */
  private final static GWDCPTemps ms_instance = new GWDCPTemps();

	/**
	 * Retourne l'instance de la collection
	 */
	public final static GWDCPTemps getInstance()
	{
		return ms_instance;
	}

	/**
	 * Opens and then closes the declaration phase of the shared instance; term does the same for
	 * the termination phase.
	 */
	public static void init()
	{
		ms_instance.initDeclarationCollection();
		finDeclarationCollection();
	}

	public static void term()
	{
		ms_instance.initTerminaisonCollection();
		finTerminaisonCollection();
	}

	/**
	 * Nom : Timestamp
	 * Rôle : rendre l'horodatage courant
	 * Paramètre(s) :
	 * 	0) bAvecSep Paramètre optionnel 
	 * 		OUI : avec tiret et ":"
	 * 		NON : sans tiret et ":"
	 * Retour : l'horodatage courant
	 * 
	 * @return fr.pcsoft.wdjava.core.WDObjet
	 * @syntaxe Timestamp([bAvecSep])
	 */
	public static WDObjet fWD_timestamp( WDObjet bAvecSep )
	{
		GWDCPTemps executionComposant = getInstance();

		executionComposant.initExecProcGlobale("Timestamp");
		try
		{
			WDObjet dMaintenant = new WDDateHeure();

			// The current date-time string is read by position: characters 1–4 are the year, 5–6
			// the month, 7–8 the day, 9–10 the hour, 11–12 the minute and 13–14 the second. With
			// separators these are rejoined into a 19-character value; without them, only the
			// first 14 characters are kept.
			if (WDParametre.traiterParametre(bAvecSep,1,false,1).getBoolean())//si avec séparateurs
				return WDAPIChaine.gauche(dMaintenant,4).opPlus("-").opPlus(WDAPIChaine.milieu(dMaintenant,5,2)).opPlus("-").opPlus(WDAPIChaine.milieu(dMaintenant,7,2)).opPlus(" ").opPlus(WDAPIChaine.milieu(dMaintenant,9,2)).opPlus(":").opPlus(WDAPIChaine.milieu(dMaintenant,11,2)).opPlus(":").opPlus(WDAPIChaine.milieu(dMaintenant,13,2));//YYYY-MM-DD hh:mm:ss
			else
				return WDAPIChaine.gauche(dMaintenant,14);//YYYYMMDDhhmmss
		}
		finally
		{
			executionComposant.finExecProcGlobale();
		}
	}

	/**
	 * Nom : Timestamp
	 * Rôle : rendre l'horodatage courant, sans séparateurs
	 * Retour : l'horodatage courant
	 * 
	 * @return fr.pcsoft.wdjava.core.WDObjet
	 * @syntaxe Timestamp()
	 */
	public static WDObjet fWD_timestamp()
	{
		// Passing false selects the compact 14-character branch.
		return fWD_timestamp(new WDBooleen(false));
	}

	/**
	 * Nom : ConvertDate
	 * Rôle : Conversion du format d'une date fournie en format souhaité
	 * 
	 * ATTENTION : si le format cible n'est pas reconnu, le résultat est vide
	 * 
	 * Paramètre(s) :
	 * 	0) dDateEntree          = date à convertir
	 * 	1) nFormatInit          = format de la date à convertir (1, 2, 3, 8 ou 9)
	 * 	2) nFormatCible         = format de la date résultante
	 * Retour : chaîne
	 * 
	 * Liste des formats supportés :
	 * 	1) "année+mois+jour"    AAAAMMJJ
	 * 	2) "année-mois-jour"    AAAA-MM-JJ
	 * 	3) "jour/mois/année"    JJ/MM/AAAA
	 * 	4) "jour"               JJ
	 * 	5) "mois"               MM
	 * 	6) "année"              AAAA
	 * 	7) "jour+mois+année"    JJMMAAAA
	 * 	8) "jour-mois-année"    JJ-MM-AAAA
	 * 	9) "année mois jour"    YYYY-MM-JJ 00:00:00
	 * 
	 * @return fr.pcsoft.wdjava.core.WDObjet
	 * @param dDateEntree
	 * @param nFormatInit
	 * @param nFormatCible
	 * @syntaxe ConvertDate(dDateEntree, nFormatInit, nFormatCible)
	 */
	public static WDObjet fWD_convertDate( WDObjet dDateEntree, WDObjet nFormatInit, WDObjet nFormatCible )
	{
		GWDCPTemps executionComposant = getInstance();

		executionComposant.initExecProcGlobale("ConvertDate");
		try
		{
			WDObjet sJour = new WDChaineU();
			WDObjet sMois = new WDChaineU();
			WDObjet sAnnee = new WDChaineU();
			// nFormatSource decides where each part is read in sDate, and nFormatResultat decides
			// how the parts are rejoined; the two choices are independent of each other.
			WDObjet sDate = WDParametre.traiterParametre(dDateEntree,1,false,16);
			WDObjet nFormatSource = WDParametre.traiterParametre(nFormatInit,2,false,8);
			WDObjet nFormatResultat = WDParametre.traiterParametre(nFormatCible,3,false,8);
			// Format 1 has no separators, so the month starts at character 5; format 2 shifts it
			// to 6 to skip the dash. Formats 3 and 8 share a branch because both put the
			// two-character day and month first and the four-digit year last. Any other source
			// value matches no branch and leaves the three parts empty, so a recognised target
			// returns only its separators; for example, target 2 gives "--".
			if ((nFormatSource).opEgal(1,0))
			{
				sJour.setValeur(WDAPIChaine.droite(sDate,2));
				sMois.setValeur(WDAPIChaine.milieu(sDate,5,2));
				sAnnee.setValeur(WDAPIChaine.gauche(sDate,4));
			}
			else if ((nFormatSource).opEgal(2,0))
			{
				sJour.setValeur(WDAPIChaine.droite(sDate,2));
				sMois.setValeur(WDAPIChaine.milieu(sDate,6,2));
				sAnnee.setValeur(WDAPIChaine.gauche(sDate,4));
			}
			else if ((nFormatSource).opEgal(3,0) || (nFormatSource).opEgal(8,0))
			{
				sJour.setValeur(WDAPIChaine.gauche(sDate,2));
				sMois.setValeur(WDAPIChaine.milieu(sDate,4,2));
				sAnnee.setValeur(WDAPIChaine.droite(sDate,4));
			}
			else if ((nFormatSource).opEgal(9,0))
			{
				sJour.setValeur(WDAPIChaine.milieu(sDate,9,2));
				sMois.setValeur(WDAPIChaine.milieu(sDate,6,2));
				sAnnee.setValeur(WDAPIChaine.gauche(sDate,4));
			}
			// Target 9 always appends a fixed " 00:00:00", whatever the source held.
			if ((nFormatResultat).opEgal(1,0))
				return sAnnee.opPlus(sMois).opPlus(sJour);
			else if ((nFormatResultat).opEgal(2,0))
				return sAnnee.opPlus("-").opPlus(sMois).opPlus("-").opPlus(sJour);
			else if ((nFormatResultat).opEgal(3,0))
				return sJour.opPlus("/").opPlus(sMois).opPlus("/").opPlus(sAnnee);
			else if ((nFormatResultat).opEgal(4,0))
				return sJour;
			else if ((nFormatResultat).opEgal(5,0))
				return sMois;
			else if ((nFormatResultat).opEgal(6,0))
				return sAnnee;
			else if ((nFormatResultat).opEgal(7,0))
				return sJour.opPlus(sMois).opPlus(sAnnee);
			else if ((nFormatResultat).opEgal(8,0))
				return sJour.opPlus("-").opPlus(sMois).opPlus("-").opPlus(sAnnee);
			else if ((nFormatResultat).opEgal(9,0))
				return sAnnee.opPlus("-").opPlus(sMois).opPlus("-").opPlus(sJour).opPlus(" 00:00:00");
			// Reached only when the target format is none of 1 to 9.
			return new WDVoid("fWD_convertDate");
		}
		finally
		{
			executionComposant.finExecProcGlobale();
		}
	}

	/**
	 * Nom : NewConvertDate
	 * Rôle : conversion du format d'une date fournie en format souhaité
	 * 
	 * Paramètre(s) :
	 * 	0) sDateEntree          = date à convertir
	 * 	1) sFormatInit          = format de la date à convertir, composé de
	 * 		AAAA, MM, JJ, hh, mm, ss, ou "TIMESTAMP" pour AAAA-MM-JJ hh:mm:ss
	 * 	2) sFormatCible         = format de la date résultante, même syntaxe
	 * 
	 * Retour : chaîne
	 * 
	 * @return fr.pcsoft.wdjava.core.WDObjet
	 * @param sDateEntree
	 * @param sFormatInit
	 * @param sFormatCible
	 * @syntaxe NewConvertDate(sDateEntree, sFormatInit, sFormatCible)
	 */
	public static WDObjet fWD_newConvertDate( WDObjet sDateEntree, WDObjet sFormatInit, WDObjet sFormatCible )
	{
		GWDCPTemps executionComposant = getInstance();

		executionComposant.initExecProcGlobale("newConvertDate");
		// Declared outside the try so the value can be returned after finExecProcGlobale has run.
		WDObjet sFormatResultat;
		try
		{
			WDObjet sJour = new WDChaineU();
			WDObjet sMois = new WDChaineU();
			WDObjet sAnnee = new WDChaineU();
			WDObjet sHeure = new WDChaineU();
			WDObjet sMinute = new WDChaineU();
			WDObjet sSeconde = new WDChaineU();
			WDObjet nPosition = new WDEntier4();
			WDObjet sDate = WDParametre.traiterParametre(sDateEntree,1,false,16);
			WDObjet sFormatSource = WDParametre.traiterParametre(sFormatInit,2,false,16);
			sFormatResultat = WDParametre.traiterParametre(sFormatCible,3,false,16);
			// Identical source and target patterns return the input unchanged. This check runs
			// before TIMESTAMP is expanded, so "TIMESTAMP" against its spelled-out pattern does
			// not take this shortcut.
			if ((sFormatSource).opEgal(sFormatResultat,0))
				return sDate;
			if ((sFormatSource).opEgal("TIMESTAMP",0))
				sFormatSource.setValeur("AAAA-MM-JJ hh:mm:ss");
			if ((sFormatResultat).opEgal("TIMESTAMP",0))
				sFormatResultat.setValeur("AAAA-MM-JJ hh:mm:ss");
			// The time parts default to "00", so a target asking for hh, mm or ss still gets two
			// digits when the source has no time. The day, month and year are read without
			// checking that their tokens occur in the source.
			sHeure.setValeur("00");
			sMinute.setValeur("00");
			sSeconde.setValeur("00");
			// Each part is read at the position of its token in the source pattern. For the source
			// "AAAAMMJJhhmmss", JJ is at 7, MM at 5, AAAA at 1, hh at 9, mm at 11 and ss at 13.
			// With the target "JJ/MM/AAAA", the result is therefore characters 7–8, "/", 5–6, "/",
			// then 1–4.
			sJour.setValeur(WDAPIChaine.milieu(sDate,WDAPIChaine.position(sFormatSource,new WDChaineU("JJ")).getInt(),2));
			sMois.setValeur(WDAPIChaine.milieu(sDate,WDAPIChaine.position(sFormatSource,new WDChaineU("MM")).getInt(),2));
			sAnnee.setValeur(WDAPIChaine.milieu(sDate,WDAPIChaine.position(sFormatSource,new WDChaineU("AAAA")).getInt(),4));
			nPosition.setValeur(WDAPIChaine.position(sFormatSource,new WDChaineU("hh")));
			if ((nPosition).opDiff(0))
				sHeure.setValeur(WDAPIChaine.milieu(sDate,nPosition.getInt(),2));
			nPosition.setValeur(WDAPIChaine.position(sFormatSource,new WDChaineU("mm")));
			if ((nPosition).opDiff(0))
				sMinute.setValeur(WDAPIChaine.milieu(sDate,nPosition.getInt(),2));
			nPosition.setValeur(WDAPIChaine.position(sFormatSource,new WDChaineU("ss")));
			if ((nPosition).opDiff(0))
				sSeconde.setValeur(WDAPIChaine.milieu(sDate,nPosition.getInt(),2));
			// remplacement de chaque élément dans le format cible
			sFormatResultat.setValeur(WDAPIChaine.remplace(sFormatResultat,new WDChaineU("AAAA"),sAnnee));
			sFormatResultat.setValeur(WDAPIChaine.remplace(sFormatResultat,new WDChaineU("MM"),sMois));
			sFormatResultat.setValeur(WDAPIChaine.remplace(sFormatResultat,new WDChaineU("JJ"),sJour));
			sFormatResultat.setValeur(WDAPIChaine.remplace(sFormatResultat,new WDChaineU("hh"),sHeure));
			sFormatResultat.setValeur(WDAPIChaine.remplace(sFormatResultat,new WDChaineU("mm"),sMinute));
			sFormatResultat.setValeur(WDAPIChaine.remplace(sFormatResultat,new WDChaineU("ss"),sSeconde));
		}
		finally
		{
			executionComposant.finExecProcGlobale();
		}
		return sFormatResultat;
	}

	/**
	 * Nom : Ajd
	 * Rôle : Rendre la date du jour
	 * Paramètre(s) :
	 * 	0) sFormatSortie = format de la date résultante
	 * Retour : chaîne
	 * 
	 * @return fr.pcsoft.wdjava.core.WDObjet
	 * @param sFormatSortie
	 * @syntaxe Ajd(sFormatSortie)
	 */
	public static WDObjet fWD_ajd( WDObjet sFormatSortie )
	{
		GWDCPTemps executionComposant = getInstance();

		executionComposant.initExecProcGlobale("Ajd");
		try
		{
			// The first 14 characters of the current date-time are treated as AAAAMMJJhhmmss, so
			// any pattern NewConvertDate accepts, including TIMESTAMP, can be requested.
			WDObjet dMaintenant = new WDDateHeure();
			WDObjet sFormat = WDParametre.traiterParametre(sFormatSortie,1,false,16);
			
			// NewConvertDate runs its own init/fin bracket nested inside this one.
			return fWD_newConvertDate(WDAPIChaine.gauche(dMaintenant,14),new WDChaineU("AAAAMMJJhhmmss"),sFormat);
		}
		finally
		{
			executionComposant.finExecProcGlobale();
		}
	}

	/**
	 * Nom : bEstBisextile
	 * Rôle : Det. si année bisextile
	 * Paramètre(s) :
	 * 	0) dDate Date à tester
	 * Retour : booléen
	 * 
	 * @return fr.pcsoft.wdjava.core.WDObjet
	 * @param dDate
	 * @syntaxe bEstBisextile(dDate)
	 */
	public static WDObjet fWD_bEstBisextile( WDObjet dDate )
	{
		GWDCPTemps executionComposant = getInstance();

		executionComposant.initExecProcGlobale("bEstBisextile");
		try
		{
			// For 1900, the year mod 100 is 0 and mod 400 is 300, so the result is false; for 2000
			// both remainders are 0, so it is true.
			WDObjet dDateTestee = WDParametre.traiterParametre(dDate,1,false,24);
			// une année séculaire n'est bissextile que si elle est divisible par 400
			if (((dDateTestee).getProp(EWDPropriete.PROP_ANNEE).opMod(100)).opEgal(0,0))
				return new WDBooleen(((dDateTestee).getProp(EWDPropriete.PROP_ANNEE).opMod(400)).opEgal(0,0));
			// Years that are not multiples of 100 only need to be divisible by 4.
			if (((dDateTestee).getProp(EWDPropriete.PROP_ANNEE).opMod(4)).opEgal(0,0))
				return new WDBooleen(true);
			return new WDBooleen(false);
		}
		finally
		{
			executionComposant.finExecProcGlobale();
		}
	}

	/**
	 * Nom : updateHorloge
	 * Rôle : Mise à jour de la date système à partir d'un serveur d'heure
	 * Paramètre(s) :  aucun
	 * Retour : vide
	 * 
	 * @return aucun retour
	 * @syntaxe updateHorloge()
	 */
	public static void fWD_updateHorloge()
	{
		GWDCPTemps executionComposant = getInstance();

		executionComposant.initExecProcGlobale("updateHorloge");
		try
		{
			// When the request fails, the system date is left untouched.
			if (WDAPIHttp.HTTPRequete("https://heure.example/heure.php","",new WDChaineU(""),new WDChaineU(""),"text/xml","","").getBoolean())
			{
				WDObjet sReponse = new WDChaineU();
				// The response is read as AAAAMMJJhhmmss and cut down to AAAAMMJJ before dateSys,
				// so only the calendar date is set, never the time of day.
				sReponse.setValeur(WDAPIHttp.HTTPDonneResultat(2));
				// une page HTML signale une erreur du serveur : la date n'est pas modifiée
				if (!(WDAPIChaine.gauche(sReponse,9)).opEgal("<!DOCTYPE",0))
					WDAPIDate.dateSys(fWD_newConvertDate(sReponse,new WDChaineU("AAAAMMJJhhmmss"),new WDChaineU("AAAAMMJJ")).getString());
			}
		}
		finally
		{
			executionComposant.finExecProcGlobale();
		}
	}

}
