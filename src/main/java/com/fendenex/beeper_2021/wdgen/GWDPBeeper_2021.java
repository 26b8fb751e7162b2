package com.fendenex.beeper_2021.wdgen;

import com.fendenex.beeper_2021.R;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

/**
 * Project descriptor for Beeper_2021. The constructor registers the procedure collections, the
 * window and the query, and publishes itself through getInstance().
 */
public class GWDPBeeper_2021 extends WDProjet
{
	private static GWDPBeeper_2021 ms_instance = null;

	public GWDPBeeper_2021()
	{
		super();

		// The instance is published before any registration, so getInstance() is non-null from
		// here on. It returns null until a project is constructed, and the last one constructed if
		// there are several.
		ms_instance = this;

		setLangueProjet(new int[] { 1 }, new int[] { 0 }, 1, false);

		// Déclarations des collections de procédures
		ajouterCollectionProcedures(GWDCPTemps.getInstance());
		ajouterCollectionProcedures(GWDCPProceduresGlobales.getInstance());

		// Palette de couleur du gabarit
		setPaletteCouleurGabarit(new int[] { 3754721, 2531578, 7191649, 8759296, 13806676, 13206059, 11099384, 12084626, 12012126, 6639172, 10855829 });

		// Déclaration des fenêtres
		ajouterFenetre("FEN1", mWD_FEN1);

		// Registers the REQ_LISTE_APK query description with the project.
		ajouterRequeteWDR(new GWDRREQ_LISTE_APK());
	}

	/*
	 * Accesseur permettant de récupérer l'instance de l'application
	 */
	public static GWDPBeeper_2021 getInstance()
	{
		// This is null if no GWDPBeeper_2021 has been constructed yet.
		return ms_instance;
	}

	/*
	 * Accesseur au paramètre global gsdquery
	 */

	public static WDObjet vWD_gsdquery = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global sql
	 */

	public static WDObjet vWD_sql = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global gsAgence
	 */

	public static WDObjet vWD_gsAgence = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global gstexte
	 */

	public static WDObjet vWD_gstexte = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global scanwedge
	 */

	public static WDObjet vWD_scanwedge = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global accord
	 */

	public static WDObjet vWD_accord = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global gsImprimanteHaier
	 */

	public static WDObjet vWD_gsImprimanteHaier = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global gsmyPhp4WdConnection
	 */

	public static WDObjet vWD_gsmyPhp4WdConnection = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global gbmodeServeurRpc
	 */

	public static WDObjet vWD_gbmodeServeurRpc = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global maMachine
	 */

	public static WDObjet vWD_maMachine = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global host_php4wd
	 */

	public static WDObjet vWD_host_php4wd = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global db_php4wd
	 */

	public static WDObjet vWD_db_php4wd = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global serveursocketTest
	 */

	public static WDObjet vWD_serveursocketTest = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global gsserveursocket
	 */

	public static WDObjet vWD_gsserveursocket = WDVarNonAllouee.ref;

	/*
	 * Accesseur au paramètre global humanuser
	 */

	public static WDObjet vWD_humanuser = WDVarNonAllouee.ref;

	// Déclarations des fenêtres

	public GWDFFEN1 mWD_FEN1 = new GWDFFEN1();

	/*
	 * Accesseur à la fenêtre FEN1
	 */
	public GWDFFEN1 getFEN1()
	{
		mWD_FEN1.checkOuverture();
		return mWD_FEN1;
	}

	/*
	 * Initialisation des variables globales
	 */
	public void trtInitProjet()
	{
		// Each global is created, given its initial value, then registered under the same name the
		// static field mirrors. Until then every field holds WDVarNonAllouee.ref.
		vWD_gsdquery = new WDSourceDonnees("gsdquery");
		super.ajouterVariableGlobale("gsdquery", vWD_gsdquery);
		vWD_sql = new WDChaineU();
		super.ajouterVariableGlobale("sql", vWD_sql);
		vWD_gsAgence = new WDChaineU();
		vWD_gsAgence.setValeur("2");
		super.ajouterVariableGlobale("gsAgence", vWD_gsAgence);
		vWD_gstexte = new WDChaineU();
		super.ajouterVariableGlobale("gstexte", vWD_gstexte);
		vWD_scanwedge = new WDChaineU();
		// The escaped backslashes make the stored value \Windows\DataWedge.exe.
		vWD_scanwedge.setValeur("\\Windows\\DataWedge.exe");
		super.ajouterVariableGlobale("scanwedge", vWD_scanwedge);
		vWD_accord = new WDChaineU();
		vWD_accord.setValeur("");
		super.ajouterVariableGlobale("accord", vWD_accord);
		vWD_gsImprimanteHaier = new WDChaineU();
		vWD_gsImprimanteHaier.setValeur("65");
		super.ajouterVariableGlobale("gsImprimanteHaier", vWD_gsImprimanteHaier);
		vWD_gsmyPhp4WdConnection = new WDInstance(new GWDCc_Php4WM());
		super.ajouterVariableGlobale("gsmyPhp4WdConnection", vWD_gsmyPhp4WdConnection);
		vWD_gbmodeServeurRpc = new WDBooleen();
		vWD_gbmodeServeurRpc.setValeur(false);
		super.ajouterVariableGlobale("gbmodeServeurRpc", vWD_gbmodeServeurRpc);
		vWD_maMachine = new WDChaineU();
		// Reads key NomMachine from section PARAM of beeper.ini in the executable's directory. The
		// path is fRepExe() + "\" + "beeper.ini", and a missing key yields "".
		vWD_maMachine.setValeur(WDAPIReg.iniLit("PARAM", "NomMachine", "", WDAPIFichier.fRepExe().opPlus("\\").opPlus("beeper.ini").getString()));
		super.ajouterVariableGlobale("maMachine", vWD_maMachine);
		vWD_host_php4wd = new WDChaineU();
		vWD_host_php4wd.setValeur("https://server.example/api/M50/php4wd.php");
		super.ajouterVariableGlobale("host_php4wd", vWD_host_php4wd);
		vWD_db_php4wd = new WDChaineU();
		vWD_db_php4wd.setValeur("mystvprod");
		super.ajouterVariableGlobale("db_php4wd", vWD_db_php4wd);
		// The named connection CNX_VPS_JFM is closed before the socket globals are set and the
		// connection procedure runs.
		WDAPIHF.hFermeConnexion(WDAPIHF.getConnexion("CNX_VPS_JFM"));
		// Only one of the two socket globals is created and registered. In test mode
		// gsserveursocket, which the print procedures read, refers to serveursocketTest;
		// otherwise serveursocketTest stays WDVarNonAllouee.ref.
		if (WDAPIVM.enModeTest().getBoolean())
		{
			vWD_serveursocketTest = new WDChaineU();
			vWD_serveursocketTest.setValeur("localhost");
			super.ajouterVariableGlobale("serveursocketTest", vWD_serveursocketTest);
			vWD_gsserveursocket = vWD_serveursocketTest;
		}
		else
		{
			vWD_gsserveursocket = new WDChaineU();
			vWD_gsserveursocket.setValeur("192.168.50.10");
			super.ajouterVariableGlobale("gsserveursocket", vWD_gsserveursocket);
		}
		vWD_humanuser = new WDChaineU();
		super.ajouterVariableGlobale("humanuser", vWD_humanuser);
		// This overrides the false set at registration, so gbmodeServeurRpc is true by the time
		// fWD_connectrice runs.
		vWD_gbmodeServeurRpc.setValeur(true);
		// This runs last, after every global above has been created and registered.
		GWDCPProceduresGlobales.fWD_connectrice();
	}

	/*
	 * Renseigne la valeur d'un identifiant plateforme
	 */
	public int getInfoPlateforme(EWDInfoPlateforme _pInfo)
	{
		// These are fixed design-time metrics: a 360 x 650 screen at 160 dpi, Android's baseline
		// density, where one dp equals one pixel. Any unlisted info returns 0.
		switch (_pInfo)
		{
			case DPI_ECRAN:
				return 160;
			case LARGEUR_ECRAN:
				return 360;
			case HAUTEUR_ECRAN:
				return 650;
			case HAUTEUR_BARRE_SYSTEME:
				return 25;
			case HAUTEUR_BARRE_TITRE:
				return 25;
			case HAUTEUR_ACTION_BAR:
				return 56;
			case HAUTEUR_BARRE_BAS:
				return 0;
		}
		return 0;
	}

	/*
	 * Indique si le thème Material Design est actif
	 */
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	/*
	 * Indique si l'assistance automatique HFSQL est active
	 */
	public boolean isAssistanceAutoHFActive()
	{
		return true;
	}

	/*
	 * Renseigne si le choix du mode prenant en compte les fichiers de données en multi-utilisateur est actif par défaut
	 */
	public boolean isModeGestionFichierMultiUtilisateur()
	{
		return true;
	}

	/*
	 * Indique si le mode de création automatique des fichiers de données au runtime est actif par défaut
	 */
	public boolean isCreationAutoFichierDonnees()
	{
		return true;
	}

	/*
	 * Indique si le mode de gestion des tailles logiques est actif par défaut
	 */
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/*
	 * Indique si le support des caractères ANSI est actif par défaut
	 */
	public boolean isModeAnsi()
	{
		return false;
	}

	/*
	 * Indique si l'ensemble des connexions HTTPS de l'application ignorent les erreurs relatives au certificat
	 */
	public boolean isIgnoreErreurCertificatHTTPS()
	{
		// HTTPS certificate errors are not ignored.
		return false;
	}

	/*
	 * Indique si l'ensemble des affectations de tableaux sont faites par copies (par opposition à la copie superficielle)
	 */
	public boolean isAffectationTableauParCopie()
	{
		return true;
	}

	/*
	 * Affiche le dialogue correspondant à l'identifiant d'information utilisateur ou à l'identifiant de question utilisateur demandé
	 */
	public WDObjet afficherDialogue(int _nIdDialogue, WDCallback _pCallback,
		java.lang.String ... _pParam1)
	{
		// Only dialog id 0 is defined here, and its buttons return 1 for "Changer" and 2 for "Ne
		// pas changer". Every other id falls through to the base class.
		switch (_nIdDialogue)
		{
			case 0 :
				return WDAPIDialogue.dialogue("Voulez vous vraiment changer la location ?", new String[]{"&Changer", "&Ne pas changer"}, new int[]{1, 2}, 0, 1, 1, "", 0, R.raw.question_1408603424626451139_1_4, _pCallback, _pParam1);
		}
		return super.afficherDialogue(_nIdDialogue, _pCallback, _pParam1);
	}

	/*
	 * Affiche la saisie correspondant à l'identifiant d'information utilisateur demandé
	 */
	public WDObjet afficherSaisie(int _nIdSaisie, WDObjet init,
		java.lang.String ... _pParam1)
	{
		// This has the same text, buttons and return values as dialog 0, but passes init through.
		// Other ids go to the base class.
		switch (_nIdSaisie)
		{
			case 0 :
				return WDAPIDialogue.saisie("Voulez vous vraiment changer la location ?", new String[]{"&Changer", "&Ne pas changer"}, new int[]{1, 2}, 0, 1, 1, "", 0, R.raw.question_1408603424626451139_1_4, init, _pParam1);
		}
		return super.afficherSaisie(_nIdSaisie, init, _pParam1);
	}

	/*
	 * initialise les classes du projet
	 */
	public void initClasses()
	{
		// Initialises the three project classes.
		GWDCdoi.init();
		GWDCarticle.init();
		GWDCc_Php4WM.init();
	}

	/*
	 * initialise les collections de procédures du projet
	 */
	public void initCollections()
	{
		GWDCPTemps.init();
		GWDCPProceduresGlobales.init();
	}

	/*
	 * termine les collections de procédures du projet
	 */
	public void terminaisonCollections()
	{
		// Collections are terminated in the reverse of their initCollections order. Keep the two
		// lists mirrored when adding a collection.
		GWDCPProceduresGlobales.term();
		GWDCPTemps.term();
	}

	/*
	 * Renseigne le nom du projet
	 */
	public String getNomProjet()
	{
		return "Beeper_2021";
	}

	/*
	 * Renseigne le nom de la société
	 */
	public String getNomSociete()
	{
		return "Demo Company";
	}

	/*
	 * renseigne le identifiant de l'icône application utilisé
	 */
	public int getIdIconeApplication()
	{
		return com.fendenex.beeper_2021.R.drawable.terminal_48_2;
	}

	/*
	 * Renseigne le package racine du projet
	 */
	public String getPackageRacine()
	{
		return "com.fendenex.beeper_2021";
	}

	/*
	 * Renseigne l'adresse E-mail de contact
	 */
	public String getAdresseEmail()
	{
		return "contact@company.example";
	}

	/*
	 * Renseigne le nom de l'analyse générée
	 */
	public String getNomAnalyse()
	{
		return "beeper_2021";
	}

	/*
	 * Renseigne le mot de passe utilisé a la création de l'analyse
	 */
	public String getMotDePasseAnalyse()
	{
		return "";
	}

	/*
	 * Renseigne le nom de l'APK du projet
	 */
	public String getNomAPK()
	{
		return "Beeper_2021";
	}

	/*
	 * Renseigne le nom de la configuration du projet
	 */
	public String getNomConfiguration()
	{
		return "Application Android Beeper 2021";
	}

	/*
	 * Renseigne le nom du fichier WDM du projet
	 */
	public String getFichierWDM()
	{
		// The project names no WDM file.
		return null;
	}

	/*
	 * Renseigne la version de l'application
	 */
	public String getVersionApplication()
	{
		return "1.3.0.1";
	}

	/*
	 * Renseigne l'identifiant de la ressource du nom de l'application
	 */
	public int getIdNomApplication()
	{
		return com.fendenex.beeper_2021.R.string.app_name;
	}

	/**
	 * The launcher only supplies the project class to instantiate.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		public java.lang.Class<? extends WDProjet> getClasseProjet()
		{
			return GWDPBeeper_2021.class;
		}
	}

	/*
	 * Déclaration des ressources
	 */
	protected void declarerRessources() {
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\T\u00c9L\u00c9CHARGER.PNG", com.fendenex.beeper_2021.R.drawable.telecharger_17, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\STOCK.PNG", com.fendenex.beeper_2021.R.drawable.stock_16, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\PARAM\u00c8TRE.PNG", com.fendenex.beeper_2021.R.drawable.parametre_15, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\MATERIAL DESIGN GREEN_PROGBAR_BG.PNG", com.fendenex.beeper_2021.R.drawable.material_design_green_progbar_bg_14, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\MATERIAL DESIGN GREEN_PROGBAR_ACTIV.PNG", com.fendenex.beeper_2021.R.drawable.material_design_green_progbar_activ_13, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\MATERIAL DESIGN GREEN_BTN_STD.PNG?E5_3NP_10_10_10_10", com.fendenex.beeper_2021.R.drawable.material_design_green_btn_std_12_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\IMG-CHARGEMENT-23.SVG", com.fendenex.beeper_2021.R.raw.img_chargement_23_11, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\GOMME.PNG", com.fendenex.beeper_2021.R.drawable.gomme_10, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\GABARITS\\WM\\180 POULCO\\POULCO_EDT.PNG?E5_3NP_8_8_8_8", com.fendenex.beeper_2021.R.drawable.poulco_edt_9_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\FIN.PNG", com.fendenex.beeper_2021.R.drawable.fin_8, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\DOSSIER.PNG", com.fendenex.beeper_2021.R.drawable.dossier_7, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\COMPOSANT.PNG", com.fendenex.beeper_2021.R.drawable.composant_6, "");
		super.ajouterFichierAssocie("D:\\DEV_WINDEV_MOBILE\\BEEPER_2021\\AQUABLUE_EDT.PNG?E5_3NP_8_8_8_8", com.fendenex.beeper_2021.R.drawable.aquablue_edt_5_np3_8_8_8_8_selector, "");
	}


}
