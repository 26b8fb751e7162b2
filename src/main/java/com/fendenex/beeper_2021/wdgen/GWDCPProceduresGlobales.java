/*
 * Global helper procedures for a handheld scanning app, run through one shared singleton that
 * brackets every call with initExecProcGlobale/finExecProcGlobale. One group recolours a field,
 * sets its text and plays a sound to give feedback. The database helpers pick a backend from the
 * shared flag GWDPBeeper_2021.vWD_gbmodeServeurRpc: the one HF query vWD_gsdquery when it is true,
 * or the numbered query slots of the Php4WM connection when it is false. The print procedures
 * chain those helpers: insert a job, read back its key, then send a pipe-separated line to a print
 * socket.
 */
package com.fendenex.beeper_2021.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPIMedia;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlClassic;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;

public class GWDCPProceduresGlobales extends WDCollProcAndroid
{
	/**
	 * The single instance is created when the class loads, and the static procedures use it to
	 * register each call with the collection.
	 */
	private final static GWDCPProceduresGlobales ms_instance = new GWDCPProceduresGlobales();
	public static final GWDCPProceduresGlobales getInstance()
	{
		return ms_instance;
	}
	@Override
	public WDProjet getProjet(){ return GWDPBeeper_2021.getInstance(); }
	@Override
	public IWDEnsembleElement getEnsemble(){ return GWDPBeeper_2021.getInstance(); }
	@Override
	protected String getNomCollection(){ return "Proc\u00e9duresGlobales"; }
	/**
	 * Declaration is opened on the instance and closed statically, so init must run before any
	 * procedure and term must run once at the end, in the matching pair.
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
	 * Proc\u00e9dure globale bipOui.
	 */
	public static void fWD_bipOui()
	{
		// Every procedure opens its frame before the try and closes it in finally, so the frame is
		// popped even when the body throws or returns early.
		ms_instance.initExecProcGlobale("bipOui");
		try 
		{
			// Plays a fixed sound file as positive feedback; fWD_oui calls it after recolouring
			// the field.
			WDAPIMedia.son("\\Windows\\loudest.wav");
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale bipNon.
	 */
	public static void fWD_bipNon()
	{
		ms_instance.initExecProcGlobale("bipNon");
		try 
		{
			// Plays the error sound file; fWD_non calls it after recolouring the field.
			WDAPIMedia.son("\\Windows\\error.wav");
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale ChampFocus.
	 */
	public static void fWD_champFocus(WDObjet champ)
	{
		ms_instance.initExecProcGlobale("ChampFocus");
		
		try 
		{
			champ.setProp(EWDPropriete.PROP_COULEURFOND, 65535); // Jaune	
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale ChampBlur.
	 */
	public static void fWD_champBlur(WDObjet champ)
	{
		ms_instance.initExecProcGlobale("ChampBlur");
		
		try 
		{
			// Resets the background that fWD_champFocus set, so these two are meant to be paired
			// on a field's focus and blur events.
			champ.setProp(EWDPropriete.PROP_COULEURFOND, 16777215); // Blanc		
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale libelNon.
	 */
	public static void fWD_libelNon(WDObjet champ)
	{
		ms_instance.initExecProcGlobale("libelNon");
		
		try 
		{
			champ.setProp(EWDPropriete.PROP_COULEURFOND, 255); // Rouge	
			champ.setProp(EWDPropriete.PROP_COULEUR, 0); // Noir
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale libelOui.
	 */
	public static void fWD_libelOui(WDObjet champ)
	{
		ms_instance.initExecProcGlobale("libelOui");
		
		try 
		{
			champ.setProp(EWDPropriete.PROP_COULEURFOND, 10092441); // Vert	
			champ.setProp(EWDPropriete.PROP_COULEUR, 0); // Noir
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale non.
	 */
	public static void fWD_non(WDObjet champ, WDObjet message)
	{
		ms_instance.initExecProcGlobale("non");
		
		try 
		{
			// Colours the field before writing the message and beeps last, so the user hears the
			// sound once the field already shows the failure.
			fWD_libelNon(champ);
			champ.setValeur(message);
			fWD_bipNon();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale oui.
	 */
	public static void fWD_oui(WDObjet champ, WDObjet message)
	{
		ms_instance.initExecProcGlobale("oui");
		
		try 
		{
			// Same order as fWD_non, with the green colouring and the positive sound.
			fWD_libelOui(champ);
			champ.setValeur(message);
			fWD_bipOui();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale vide.
	 */
	public static void fWD_vide(WDObjet champ)
	{
		ms_instance.initExecProcGlobale("vide");
		
		try 
		{
			// Empties the field and hides its background; with a transparent background the white
			// text colour is what the next message is drawn in.
			champ.setValeur("");
			champ.setProp(EWDPropriete.PROP_COULEURFOND, -1); // Transparent
			champ.setProp(EWDPropriete.PROP_COULEUR, 16777215); // Blanc		
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale InErrorTermine.
	 */
	public static void fWD_inErrorTermine()
	{
		ms_instance.initExecProcGlobale("InErrorTermine");
		
		try 
		{
			// The argument list is evaluated before fWD_iif runs, so both the HF error text and
			// the mySQL error call are computed whatever the mode; iif only picks which one to
			// return.
			if(WDAPIVM.enModeTest().getBoolean()==true)
			{
				WDAPITrace.trace(fWD_iif(GWDPBeeper_2021.vWD_gbmodeServeurRpc, WDAPIHF.hErreurInfo(), GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLGetErrorMessage()));
			}
			// The dialog uses the connection's stored error field, while the trace above uses the
			// getter.
			WDAPIDialogue.erreur(fWD_iif(GWDPBeeper_2021.vWD_gbmodeServeurRpc, WDAPIHF.hErreurInfo(), GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).mWD_mySQLErreur).getString());
			// The Php4WM connection is disconnected in both modes, including when the RPC flag is
			// true.
			GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class)
			.fWD_mySQLDeconnecte();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale connectrice.
	 */
	public static void fWD_connectrice()
	{
		ms_instance.initExecProcGlobale("connectrice");
		
		try 
		{
			// An empty server-info string is taken to mean there is no open connection yet, so a
			// connection that is already up is left alone.
			if(GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLGetServerInfo().opEgal("",0))
			{
				// Pas encore connect\u00e9 : connexion, fin du programme en cas d'\u00e9chec
				if(GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLConnecte(GWDPBeeper_2021.vWD_host_php4wd, new WDChaineU(""), new WDChaineU(""), GWDPBeeper_2021.vWD_db_php4wd).opEgal(false,0))
				{
					// If the connection fails the whole program ends, so callers never continue
					// without a connection.
					WDAPIVM.finProgramme();
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale Ex\u00e9cutriceDeRequ\u00eate.
	 */
	public static void fWD_executriceDeRequete(WDObjet requete, WDObjet numRequete, WDObjet... parametres)
	{
		ms_instance.initExecProcGlobale("Ex\u00e9cutriceDeRequ\u00eate");
		
		try 
		{
			// In RPC mode the statement always runs into the shared vWD_gsdquery, and numRequete
			// is ignored, so concurrent queries there overwrite each other.
			if(GWDPBeeper_2021.vWD_gbmodeServeurRpc.opEgal(true,0))
			{
				if(WDAPIHF.hExecuteRequeteSQL(GWDPBeeper_2021.vWD_gsdquery, new WDEntier4(0), requete, parametres).opEgal(false,0))
				{
					// fWD_inErrorTermine shows the error and disconnects but does not throw, so
					// execution carries on after it.
					fWD_inErrorTermine();
				}
			}
			else
			{
				if(GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLExec(requete, numRequete, parametres).opEgal(false,0))
				{
					fWD_inErrorTermine();
				}
				// Les requ\u00eates de modification n'ont pas de r\u00e9sultat \u00e0 parcourir : on les ferme tout de suite
				boolean ecriture, ecritureOuSuppression;
				// Only the first 6 characters are compared, for example "insert into t ..." gives
				// "insert" and counts as a write; "replace" needs 7 characters, which is why it is
				// tested separately.
				ecriture=WDAPIChaine.gauche(requete, 6).opEgal("insert",0)|WDAPIChaine.gauche(requete, 6).opEgal("update",0);
				ecritureOuSuppression=ecriture|WDAPIChaine.gauche(requete, 6).opEgal("delete",0);
				if(ecritureOuSuppression|WDAPIChaine.gauche(requete, 7).opEgal("replace",0))
				{
					// Closing here means callers of write statements need no close of their own,
					// while a select stays open for fWD_litPremier and fWD_valeurChamp.
					fWD_fermeRequete(numRequete);
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale Ex\u00e9cutriceDeRequ\u00eate.
	 */
	public static void fWD_executriceDeRequete(WDObjet requete)
	{
		// Defaults to query slot 0 with no bound parameters.
		fWD_executriceDeRequete(requete, new WDEntier4(0));
	}

	/**
	 * Proc\u00e9dure globale demandeImpressionHaier.
	 */
	public static void fWD_demandeImpressionHaier(WDObjet donnee, WDObjet typeEtiquette)
	{
		ms_instance.initExecProcGlobale("demandeImpressionHaier");
		
		try 
		{
			// Everything depends on reaching the print server on a fixed port; otherwise only a
			// dialog is shown and nothing is written to the table.
			if(WDAPISocket.socketConnecte("socketClient",8888, GWDPBeeper_2021.vWD_gsserveursocket.getString()).getBoolean()==true)
			{
				WDObjet data, requete, clef;
				
				requete=new WDChaineU();
				clef=new WDChaineU();
				// The job is inserted with fait='2', and the select below filters on the same
				// values to recover the generated clef of this job.
				requete.setValeur("insert into serveur_impression  (Impression,Data ,Imprimante,fait) values ('ETIQUETTEHAIER', ? , ?,'2');");
				fWD_executriceDeRequete(requete, new WDEntier4(1), donnee, GWDPBeeper_2021.vWD_gsImprimanteHaier);
				fWD_fermeRequete(new WDEntier4(1));
				
				requete.setValeur("select clef from serveur_impression where Impression='ETIQUETTEHAIER' and Data= ? and imprimante= ? and fait='2' ;");
				fWD_executriceDeRequete(requete, new WDEntier4(1), donnee, GWDPBeeper_2021.vWD_gsImprimanteHaier);
				// Uses slot 1 so that a caller's slot 0 query is left open.
				fWD_litPremier(new WDEntier4(1));
				clef.setValeur(fWD_valeurChamp(new WDChaineU("clef"), new WDEntier4(1)));
				fWD_fermeRequete(new WDEntier4(1));
				// Only the "REPORT_HAIER" type sends a line on the socket; for the default type
				// passed by the one-argument overload, the job row is written and the socket is
				// closed without sending anything.
				if(typeEtiquette.opEgal("REPORT_HAIER",0))
				{
					
					// Builds clef|ETIQUETTEHAIER|donnee|printer|MC50; for example clef 17, data
					// ABC and printer P1 give "17|ETIQUETTEHAIER|ABC|P1|MC50".
					data=clef.opPlus("|ETIQUETTEHAIER|");
					data=data.opPlus(donnee);
					data=data.opPlus("|");
					
					data=data.opPlus(GWDPBeeper_2021.vWD_gsImprimanteHaier);
					data=data.opPlus("|MC50");
					
					// The line goes through the shared global vWD_gstexte, which is what
					// socketEcrit sends.
					GWDPBeeper_2021.vWD_gstexte.setValeur(data);
					WDAPISocket.socketChangeModeTransmission("socketClient",3);
					if(WDAPISocket.socketEcrit("socketClient", GWDPBeeper_2021.vWD_gstexte).getBoolean()==true)
					{
						WDAPIDialogue.info("impression de l'\u00e9tiquette en cours");
					}
					else
					{
						WDAPIDialogue.info("\u00e9chec d'impression de l'\u00e9tiquette");
					}
				}
				// The socket is closed in both the success and failure branches, but not if an
				// exception is thrown before this line.
				WDAPISocket.socketFerme("socketClient");
			}
			else
			{
				WDAPIDialogue.info("Impression de l'\u00e9tiquette impossible.");
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale demandeImpressionHaier.
	 */
	public static void fWD_demandeImpressionHaier(WDObjet donnee)
	{
		fWD_demandeImpressionHaier(donnee, new WDChaineU("ETIQ_HAIER"));
	}

	/**
	 * Proc\u00e9dure globale NombrelignesDeRequete.
	 */
	public static WDObjet fWD_nombrelignesDeRequete(WDObjet numRequete)
	{
		ms_instance.initExecProcGlobale("NombrelignesDeRequete");
		
		try 
		{
			// In RPC mode the count always comes from vWD_gsdquery, whatever slot is passed.
			if(GWDPBeeper_2021.vWD_gbmodeServeurRpc.opEgal(true,0))
			{
				return WDAPIHF.hNbEnr(GWDPBeeper_2021.vWD_gsdquery);
			}
			else
			{
				return GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLGetNumRows(numRequete);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale NombrelignesDeRequete.
	 */
	public static WDObjet fWD_nombrelignesDeRequete()
	{
		return fWD_nombrelignesDeRequete(new WDEntier4(0));
	}

	/**
	 * Proc\u00e9dure globale fermeRequete.
	 */
	public static void fWD_fermeRequete(WDObjet numRequete)
	{
		ms_instance.initExecProcGlobale("fermeRequete");
		
		try 
		{
			// Only the Php4WM backend has per-slot results to release; in RPC mode this does
			// nothing.
			if(GWDPBeeper_2021.vWD_gbmodeServeurRpc.opEgal(false,0))
			{
				GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLFerme(numRequete);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale fermeRequete.
	 */
	public static void fWD_fermeRequete()
	{
		fWD_fermeRequete(new WDEntier4(0));
	}

	/**
	 * Proc\u00e9dure globale LitPremier.
	 */
	public static void fWD_litPremier(WDObjet numRequete)
	{
		ms_instance.initExecProcGlobale("LitPremier");
		
		try 
		{
			if(GWDPBeeper_2021.vWD_gbmodeServeurRpc.opEgal(true,0))
			{
				// Moves to the first record of the shared HF query, using the fixed option value
				// shown.
				WDAPIHF.hLitPremier(GWDPBeeper_2021.vWD_gsdquery,new WDEntier4(8192));
			}
			else
			{
				GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLPremier(numRequete);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale LitPremier.
	 */
	public static void fWD_litPremier()
	{
		fWD_litPremier(new WDEntier4(0));
	}

	/**
	 * Proc\u00e9dure globale valeurChamp.
	 */
	public static WDObjet fWD_valeurChamp(WDObjet nomColonne, WDObjet numRequete)
	{
		ms_instance.initExecProcGlobale("valeurChamp");
		
		try 
		{
			if(GWDPBeeper_2021.vWD_gbmodeServeurRpc.opEgal(true,0))
			{
				// Reads the column by name from the current record of the shared query, so
				// fWD_litPremier or fWD_litSuivant must have run first.
				return GWDPBeeper_2021.vWD_gsdquery.get(nomColonne);
			}
			// In Php4WM mode the column is read from the current row of the given slot.
			return GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class)
				.fWD_mySQLLitColParNom(numRequete, nomColonne);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale valeurChamp.
	 */
	public static WDObjet fWD_valeurChamp(WDObjet nomColonne)
	{
		return fWD_valeurChamp(nomColonne, new WDEntier4(0));
	}

	/**
	 * Proc\u00e9dure globale EnDehors.
	 */
	public static WDObjet fWD_enDehors()
	{
		ms_instance.initExecProcGlobale("EnDehors");
		
		try 
		{
			if(GWDPBeeper_2021.vWD_gbmodeServeurRpc.opEgal(true,0))
			{
				return WDAPIHF.hEnDehors();
			}
			// In Php4WM mode the end-of-data flag is a single field on the connection, not indexed
			// by slot.
			return GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).mWD_mySQLEnDehors;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale LitSuivant.
	 */
	public static void fWD_litSuivant(WDObjet numRequete)
	{
		ms_instance.initExecProcGlobale("LitSuivant");
		
		try 
		{
			if(GWDPBeeper_2021.vWD_gbmodeServeurRpc.opEgal(true,0))
			{
				// Advances the shared HF query using the same option value as fWD_litPremier.
				WDAPIHF.hLitSuivant(GWDPBeeper_2021.vWD_gsdquery,new WDEntier4(8192));
			}
			else
			{
				GWDPBeeper_2021.vWD_gsmyPhp4WdConnection.checkType(GWDCc_Php4WM.class).fWD_mySQLSuivant(numRequete);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale LitSuivant.
	 */
	public static void fWD_litSuivant()
	{
		fWD_litSuivant(new WDEntier4(0));
	}

	/**
	 * Proc\u00e9dure globale exempteSautdeligne.
	 */
	public static WDObjet fWD_exempteSautdeligne(WDObjet texte)
	{
		ms_instance.initExecProcGlobale("exempteSautdeligne");
		
		try 
		{
			// Removes "\r\n" before "\n", then tabs, then trims the ends; for example " ab\r\n\tc
			// " becomes " ab\tc ", then " abc ", then "abc". A lone "\r" is left in place.
			return WDAPIChaine.sansEspace(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.remplace(texte, new WDChaineU("\r\n"), new WDChaineU("")), new WDChaineU("\n"), new WDChaineU("")), new WDChaineU("\t"), new WDChaineU("")));
			
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale ouvrirfenetre.
	 */
	public static void fWD_ouvrirfenetre(WDObjet fenetre)
	{
		ms_instance.initExecProcGlobale("ouvrirfenetre");
		
		try 
		{
			// The new window opens as a sibling before the current window is closed, so the app
			// always has a window on screen.
			WDAPIFenetre.ouvreSoeur(fenetre);
			WDAPIFenetre.ferme();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale stripsimplequote.
	 */
	public static WDObjet fWD_stripsimplequote(WDObjet texte)
	{
		ms_instance.initExecProcGlobale("stripsimplequote");
		
		try 
		{
			// Backslashes are doubled before quotes are escaped; the other way round, the
			// backslash added before each quote would itself be doubled. For example a'b\c becomes
			// a\'b\\c.
			return WDAPIChaine.remplace(WDAPIChaine.remplace(texte, new WDChaineU("\\"), new WDChaineU("\\\\")), new WDChaineU("'"), new WDChaineU("\\'"));
			
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale security.
	 */
	public static WDObjet fWD_security(WDObjet texte)
	{
		ms_instance.initExecProcGlobale("security");
		
		try 
		{
			// Line breaks and tabs are removed before escaping, so the result fits on one line
			// inside a quoted SQL literal.
			return fWD_stripsimplequote(fWD_exempteSautdeligne(texte));
			
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale Compteur.
	 */
	public static WDObjet fWD_compteur(WDObjet nomTable)
	{
		ms_instance.initExecProcGlobale("Compteur");
		
		try 
		{
			WDEntier4 valeur;
			WDChaineU where;
			
			where=new WDChaineU();
			valeur=new WDEntier4();
			where.setValeur(new WDChaineU("NomTable = '").opPlus(fWD_stripsimplequote(WDParametre.traiterParametre(nomTable,1,false,16))).opPlus("'"));
			GWDPBeeper_2021.vWD_sql.setValeur(new WDChaineU("select VALEURENCOURS from YCompteur where ").opPlus(where));
			// Uses slot 3 so that slot 0 queries of the caller stay open.
			fWD_executriceDeRequete(GWDPBeeper_2021.vWD_sql, new WDEntier4(3));
			if(!fWD_nombrelignesDeRequete(new WDEntier4(3)).opEgal(0,0))
			{
				fWD_litPremier(new WDEntier4(3));
				// The stored value plus one is the result; for example a stored 41 returns 42 and
				// writes 42 back.
				valeur.setValeur(WDAPIChaine.val(fWD_valeurChamp(new WDChaineU("valeurencours"), new WDEntier4(3))).opPlus(1));
				fWD_fermeRequete(new WDEntier4(3));
				GWDPBeeper_2021.vWD_sql.setValeur(new WDChaineU("update ycompteur set valeurencours = ").opPlus(valeur).opPlus(" where ").opPlus(where));
				fWD_executriceDeRequete(GWDPBeeper_2021.vWD_sql, new WDEntier4(3));
				fWD_fermeRequete(new WDEntier4(3));
			}
			// When no row matches, nothing is updated and the newly built valeur is returned as it
			// is.
			return valeur;
			
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale demandeImpression.
	 */
	public static void fWD_demandeImpression(WDObjet donnee, WDObjet champ, WDObjet impression, WDObjet imprimante)
	{
		ms_instance.initExecProcGlobale("demandeImpression");
		
		try 
		{
			if(WDAPISocket.socketConnecte("socketClient",8888, GWDPBeeper_2021.vWD_gsserveursocket.getString()).getBoolean()==true)
			{
				WDObjet clef;
				
				
				clef=new WDChaineU();
				
				// Unlike the fixed-type variant, the job type is a parameter, and the insert runs
				// on slot 0, which fWD_executriceDeRequete closes itself.
				GWDPBeeper_2021.vWD_sql.setValeur("insert into serveur_impression  (Impression,Data ,Imprimante,fait) values (?,?,?,'2');");
				
				fWD_executriceDeRequete(GWDPBeeper_2021.vWD_sql, new WDEntier4(0), impression, donnee, imprimante);
				
				
				GWDPBeeper_2021.vWD_sql.setValeur("select clef from serveur_impression where Impression=? and Data=? and imprimante=? and fait='2' ;");
				fWD_executriceDeRequete(GWDPBeeper_2021.vWD_sql, new WDEntier4(0), impression, donnee, imprimante);
				// In RPC mode the key is read directly from vWD_gsdquery, with no close, since
				// fWD_fermeRequete does nothing in that mode anyway.
				fWD_litPremier();
				if(GWDPBeeper_2021.vWD_gbmodeServeurRpc.getBoolean()==true)
				{
					clef.setValeur(GWDPBeeper_2021.vWD_gsdquery.get("clef"));
				}
				else
				{
					clef.setValeur(fWD_valeurChamp(new WDChaineU("clef")));
					fWD_fermeRequete();
				}
				
				WDObjet message=new WDChaineU();
				
				// vWD_gstexte holds the template clef|%1|%2|%3|MC50, and chaineConstruit fills it;
				// for example clef 17 with types ETIQ, ABC, P1 gives "17|ETIQ|ABC|P1|MC50".
				GWDPBeeper_2021.vWD_gstexte.setValeur(clef.opPlus("|%1|%2|%3|MC50"));
				
				message.setValeur(WDAPIChaine.chaineConstruit(GWDPBeeper_2021.vWD_gstexte, new String[] { impression.getString(), donnee.getString(), imprimante.getString() }));
				WDAPISocket.socketChangeModeTransmission("socketClient",3);
				if(WDAPISocket.socketEcrit("socketClient", message).getBoolean()==true)
				{
					// The status text is appended to the field's current content rather than
					// replacing it.
					fWD_oui(champ, champ.opPlus("impression de l'\u00e9tiquette en cours"));
				}
				else
				{
					fWD_non(champ, champ.opPlus("\u00e9chec d'impression de l'\u00e9tiquette"));
				}
				WDAPISocket.socketFerme("socketClient");
			}
			else
			{
				// When there is no socket connection, no job row is written; only the failure
				// feedback is shown.
				fWD_non(champ, champ.opPlus("Impression de l'\u00e9tiquette impossible."));
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale RequeteVersTableau.
	 */
	public static WDObjet fWD_requeteVersTableau(WDObjet requete)
	{
		ms_instance.initExecProcGlobale("RequeteVersTableau");
		
		try 
		{
			// Runs on slot 0; a write statement would be closed at once and so would report no
			// rows.
			fWD_executriceDeRequete(WDParametre.traiterParametre(requete,1,false,16));
			if(fWD_nombrelignesDeRequete().opEgal(0,0))
			{
				return new WDBooleen(false);
			}
			fWD_litPremier();
			// Walks every row until the end flag is set without collecting anything, and the
			// procedure then ends with no value.
			while(!(fWD_enDehors().getBoolean()))
			{
				fWD_litSuivant();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
		return new WDVoid("fWD_requeteVersTableau");
	}

	/**
	 * Proc\u00e9dure globale Jauge_Transfert.
	 */
	public static WDObjet fWD_jauge_Transfert(WDObjet valeurMax, WDObjet valeurCourante)
	{
		ms_instance.initExecProcGlobale("Jauge_Transfert");
		
		try 
		{
			// Both values are converted to int before the gauge is drawn; the procedure always
			// returns true.
			WDAPIDivers.jauge(valeurCourante.getInt(),valeurMax.getInt());
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale iif.
	 */
	public static WDObjet fWD_iif(WDObjet condition, WDObjet siVrai, WDObjet siFaux)
	{
		ms_instance.initExecProcGlobale("iif");
		
		try 
		{
			// Returns the given object itself, not a copy, so callers that change the result also
			// change the argument.
			if(condition.getBoolean()==true)
			{
				return siVrai;
			}
			else
			{
				return siFaux;
			}
			
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale iif.
	 */
	public static WDObjet fWD_iif(WDObjet condition, WDObjet siVrai)
	{
		// A missing false branch becomes an empty string.
		return fWD_iif(condition, siVrai, new WDChaineU(""));
	}

	/**
	 * Proc\u00e9dure globale Trouve_Loc.
	 */
	public static WDObjet fWD_trouve_Loc(WDObjet codeArticle)
	{
		ms_instance.initExecProcGlobale("Trouve_Loc");
		
		try 
		{
			// The agency value is concatenated as it is, while the article code is escaped.
			GWDPBeeper_2021.vWD_sql.setValeur(new WDChaineU("select localisation from mystvprod.stock where codeagence = '")
			.opPlus(GWDPBeeper_2021.vWD_gsAgence)
			.opPlus("' and codearticle = '")
			.opPlus(fWD_stripsimplequote(codeArticle))
			.opPlus("'"));
			fWD_executriceDeRequete(GWDPBeeper_2021.vWD_sql);
			// Both no row and an empty localisation give "NO LOC", so callers cannot tell them
			// apart.
			if(fWD_nombrelignesDeRequete().opSup(0))
			{
				fWD_litPremier();
				if(fWD_valeurChamp(new WDChaineU("localisation")).opEgal("",0))
				{
					return new WDChaineU("NO LOC");
				}
				else
				{
					return fWD_valeurChamp(new WDChaineU("localisation"));
				}
			}
			else
			{
				return new WDChaineU("NO LOC");
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale XML_Lit.
	 */
	public static WDObjet fWD_xML_Lit(WDObjet balise, WDObjet contenuXml)
	{
		ms_instance.initExecProcGlobale("XML_Lit");
		
		try 
		{
			WDObjet valeur;
			WDObjet baliseCherchee;
			valeur=new WDChaineU();
			
			baliseCherchee=WDParametre.traiterParametre(balise,1,false,16);
			WDAPIXmlClassic.xmlDocument("InfoXML", WDParametre.traiterParametre(contenuXml,2,false,16));
			// The error flag is checked right after the document is built; on failure the
			// procedure returns false rather than an empty value.
			if(WDObjet.ErreurDetectee.opEgal(true,0))
			{
				WDAPIDialogue.erreur("Erreur lors de la cr\u00e9ation du document XML");
				return new WDBooleen(false);
			}
			
			// Searches the "InfoXML" document for the tag, using the fixed option value shown.
			WDAPIXmlClassic.xmlRecherche("InfoXML", baliseCherchee, 49);
			if(WDAPIXmlClassic.xmlTrouve("InfoXML").opEgal(true,0))
			{
				valeur.setValeur(WDAPIXmlClassic.xmlDonnee("InfoXML"));
				// The document is ended on both the found and not-found paths, so the next call
				// can reuse the "InfoXML" name.
				WDAPIXmlClassic.xmlTermine("InfoXML");
				return valeur;
			}
			else
			{
				WDAPIXmlClassic.xmlTermine("InfoXML");
				return new WDVoid("fWD_xML_Lit");
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Proc\u00e9dure globale XML_Lit.
	 */
	public static WDObjet fWD_xML_Lit(WDObjet balise)
	{
		// With empty content, document creation is expected to fail, and the call returns false.
		return fWD_xML_Lit(balise, new WDChaineU(""));
	}

	/**
	 * Proc\u00e9dure globale Http_Upload.
	 */
	public static void fWD_http_Upload(WDObjet repertoire, WDObjet fichier)
	{
		ms_instance.initExecProcGlobale("Http_Upload");
		
		try 
		{
			WDObjet dossier;
			WDObjet image;
			WDObjet url;
			WDObjet resultat;
			
			dossier=new WDChaineU();
			image=new WDBuffer();
			url=new WDChaineU();
			resultat=new WDChaineU();
			
			// The folder number is cut out of the directory path by splitting first on "_photos"
			// and then on "Dos_".
			dossier.setValeur(WDAPIChaine.extraitChaine(WDAPIChaine.extraitChaine(repertoire, 1, new WDChaineU("_photos"), 0), 1, new WDChaineU("Dos_"), 1));
			
			// completeRep adds a trailing separator when one is missing, so the directory and file
			// name join into a valid path.
			image.setValeur(WDAPIFichier.fChargeTexte(WDAPIChaine.completeRep(repertoire.getString()).opPlus(fichier).getString()));
			
			// The file content passes through crypte with the arguments shown, and the binary
			// result replaces the raw bytes.
			image.setValeur(WDAPICrypt.crypte(image, "", 0, true).getDonneeBinaire());
			
			url.setValeur("https://backoffice.example/indexFile.php?action=boTelepathe.uploadImage&fichier=%1&image=%2&numdossier=%3");
			// All three values are URL-encoded before they fill %1, %2 and %3, so separators
			// inside them do not break the query string.
			url.setValeur(WDAPIChaine.chaineConstruit(url, new String[] { WDAPIHttp.URLEncode(fichier).getString(), WDAPIHttp.URLEncode(image).getString(), WDAPIHttp.URLEncode(dossier).getString() }));
			
			// A zero result means the request failed; the error text is shown and the procedure
			// returns without beeping.
			if(WDAPIHttp.HTTPRequete(url.getString()).opEgal(0,0))
			{
				WDAPIDialogue.erreur(WDAPIVM.erreurInfo(1).getString());
				return;
			}
			
			// The server's reply is stored in a local that is not read again; success is signalled
			// only by the beep.
			resultat.setValeur(WDAPIHttp.HTTPDonneResultat());
			fWD_bipOui();
		}
		finally
		{
			finExecProcGlobale();
		}
	}

}
