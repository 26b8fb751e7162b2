/*
 * Loads one dossier record by its number into integer and string members, then offers grade
 * lookups from two other tables and an update of the record's location. The constructor runs two
 * queries in sequence through the project-wide vWD_sql string and the query helpers in
 * GWDCPProceduresGlobales, filling the members or, when no row matches, only mWD_m_sErreur. The
 * grade methods and fWD_set_sLoc build their SQL from mWD_numdossier, so they depend on the
 * constructor having found the record. getMembreByName and getMembreByIndex expose the ten members
 * to the runtime by name and by position.
 */
package com.fendenex.beeper_2021.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;

class GWDCdoi extends WDClasse {
 	/**
 	 * Set only when the constructor's lookup returns a row; otherwise it keeps its initial value,
 	 * and the later queries use that value.
 	 */
 	public WDObjet mWD_numdossier	= new WDEntier4() ; 
 	/**
 	 * Receives a message instead of an exception when a lookup finds nothing; the constructor and
 	 * fWD_selectSamung4Q write it, fWD_selectgradeSamsung leaves it unchanged.
 	 */
 	public WDObjet mWD_m_sErreur	= new WDChaineU() ; 
 	public WDObjet mWD_typedoi	= new WDChaineU() ; 
 	/**
 	 * Filled only by fWD_selectSamung4Q, not by the constructor.
 	 */
 	public WDObjet mWD_grade	= new WDChaineU() ; 
 	/**
 	 * Filled only by fWD_selectgradeSamsung, not by the constructor.
 	 */
 	public WDObjet mWD_gradeSamsung	= new WDChaineU() ; 
 	public WDObjet mWD_m_sCodearticle	= new WDChaineU() ; 
 	public WDObjet mWD_m_sDatedossier	= new WDChaineU() ; 
 	public WDObjet mWD_m_sCommentairefin	= new WDChaineU() ; 
 	public WDObjet mWD_m_sLoc	= new WDChaineU() ; 
 	/**
 	 * Holds the descriptif text from the second query, not the raw etatdossier value of the
 	 * dossier row.
 	 */
 	public WDObjet mWD_m_sEtatDossier	= new WDChaineU() ; 
	@Override
	public WDProjet getProjet() { return GWDPBeeper_2021.getInstance(); }
	@Override
	public IWDEnsembleElement getEnsemble() { return GWDPBeeper_2021.getInstance(); }

	@Override
	protected WDObjet getMembreByName(String p_strNomMembre) {
		if (p_strNomMembre.equals("numdossier"))	return mWD_numdossier;		
		if (p_strNomMembre.equals("m_serreur"))	return mWD_m_sErreur;		
		if (p_strNomMembre.equals("typedoi"))	return mWD_typedoi;		
		if (p_strNomMembre.equals("grade"))	return mWD_grade;		
		if (p_strNomMembre.equals("gradesamsung"))	return mWD_gradeSamsung;		
		if (p_strNomMembre.equals("m_scodearticle"))	return mWD_m_sCodearticle;		
		if (p_strNomMembre.equals("m_sdatedossier"))	return mWD_m_sDatedossier;		
		if (p_strNomMembre.equals("m_scommentairefin"))	return mWD_m_sCommentairefin;		
		if (p_strNomMembre.equals("m_sloc"))	return mWD_m_sLoc;		
		if (p_strNomMembre.equals("m_setatdossier"))	return mWD_m_sEtatDossier;			
		return super.getMembreByName(p_strNomMembre);
	}
	@Override
	protected boolean getMembreByIndex(int indice, Membre p_membre) {
		switch(indice) {
			case 0:
				p_membre.m_refMembre = mWD_numdossier;
				p_membre.m_strNomMembre = "mWD_numdossier";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "numdossier" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
			case 1:
				p_membre.m_refMembre = mWD_m_sErreur;
				p_membre.m_strNomMembre = "mWD_m_sErreur";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "m_sErreur" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
			case 2:
				p_membre.m_refMembre = mWD_typedoi;
				p_membre.m_strNomMembre = "mWD_typedoi";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "typedoi" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
			case 3:
				p_membre.m_refMembre = mWD_grade;
				p_membre.m_strNomMembre = "mWD_grade";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "grade" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
			case 4:
				p_membre.m_refMembre = mWD_gradeSamsung;
				p_membre.m_strNomMembre = "mWD_gradeSamsung";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "gradeSamsung" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
			case 5:
				p_membre.m_refMembre = mWD_m_sCodearticle;
				p_membre.m_strNomMembre = "mWD_m_sCodearticle";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "m_sCodearticle" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
			case 6:
				p_membre.m_refMembre = mWD_m_sDatedossier;
				p_membre.m_strNomMembre = "mWD_m_sDatedossier";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "m_sDatedossier" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
			case 7:
				p_membre.m_refMembre = mWD_m_sCommentairefin;
				p_membre.m_strNomMembre = "mWD_m_sCommentairefin";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "m_sCommentairefin" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
			case 8:
				p_membre.m_refMembre = mWD_m_sLoc;
				p_membre.m_strNomMembre = "mWD_m_sLoc";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "m_sLoc" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
			case 9:
				p_membre.m_refMembre = mWD_m_sEtatDossier;
				p_membre.m_strNomMembre = "mWD_m_sEtatDossier";
				p_membre.m_bStatique = false;
				p_membre.m_strNomMembreWL = "m_sEtatDossier" ;
				p_membre.m_bSerialisable = true;
				p_membre.m_strNomSerialisation = null;
				p_membre.m_strMapping = null;
				p_membre.m_nOptCopie = 0;
				p_membre.m_nOptCopieEltTableau = 0;
				p_membre.m_bAssocie = false;
				return true;
		}
		// Indices past this class's ten members are shifted down for the superclass, so index 12
		// asks it for its own index 2.
		return super.getMembreByIndex(indice-10, p_membre);
	}
	@Override	
	protected WDPropriete getProprieteByName(String p_strNomPropriete) {
		return super.getProprieteByName(p_strNomPropriete);
	}
	@Override	
	protected WDPropriete getProprieteByIndex(int indice) {
		return super.getProprieteByIndex(indice);
	}


	public 	GWDCdoi (final WDObjet _numdossier)
	{
		// Paired with finExecConstructeurClasse in the finally block, so the pair stays balanced
		// even when a query throws.
		this.initExecConstructeurClasse() ;
			try
		{
			// The dossier number goes through fWD_security and is placed between quotes; the
			// result replaces whatever vWD_sql held before.
			GWDPBeeper_2021.getInstance().vWD_sql.setValeur((new WDChaineU("select  * from dossier where numdossier ='")).opPlus(GWDCPProceduresGlobales.fWD_security(_numdossier)).opPlus("';")) ;
	 	// The number 2 is passed to every following helper call that reads or closes this result.
	 	GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql,new WDEntier4(2 ))  ;
			// With no matching row, only the error message is set and all other members keep their
			// initial values.
			if ((GWDCPProceduresGlobales.fWD_nombrelignesDeRequete(new WDEntier4(2 ))).opEgal(0 ,0) )
		{
			mWD_m_sErreur.setValeur((new WDChaineU("numéro dossier  ")).opPlus(_numdossier).opPlus(" inconnu"));
		}
		else
		{
			mWD_numdossier.setValeur(_numdossier);
				// Only the first row is read; if several rows match, the rest are ignored.
				GWDCPProceduresGlobales.fWD_litPremier(new WDEntier4(2 ))  ;
				// Field names are given in lower case, matching the column names in the query.
				mWD_typedoi.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("typedoi"),new WDEntier4(2 ))  );
				mWD_m_sCodearticle.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("codearticle"),new WDEntier4(2 ))  );
				mWD_m_sDatedossier.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("datedossier"),new WDEntier4(2 ))  );
				mWD_m_sCommentairefin.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("commentairefin"),new WDEntier4(2 ))  );
				mWD_m_sLoc.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("localisation"),new WDEntier4(2 ))  );
				// A template whose %1 is filled by chaineConstruit on the next line with the
				// dossier's etatdossier value.
				GWDPBeeper_2021.getInstance().vWD_sql.setValeur("Select a.Descriptif from xetatdossier as a where a.etatdossier = '%1'") ;
				// The etatdossier value is read from result 2 here, so this step has to come
				// before result 2 is closed on the next line.
				GWDPBeeper_2021.getInstance().vWD_sql.setValeur(WDAPIChaine.chaineConstruit(GWDPBeeper_2021.getInstance().vWD_sql,GWDCPProceduresGlobales.fWD_security(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("etatdossier"),new WDEntier4(2 ))  ))) ;
				GWDCPProceduresGlobales.fWD_fermeRequete(new WDEntier4(2 ))  ;
				// A separate number, 3, is used for the state lookup, after result 2 has been
				// closed.
				GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql,new WDEntier4(3 ))  ;
				GWDCPProceduresGlobales.fWD_litPremier(new WDEntier4(3 ))  ;
				// The first row is read without a row-count check, unlike the first query.
				mWD_m_sEtatDossier.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("descriptif"),new WDEntier4(3 ))  );
				GWDCPProceduresGlobales.fWD_fermeRequete(new WDEntier4(3 ))  ;
		}
		}
		finally
		{
			this.finExecConstructeurClasse() ;		}
	}

protected void destructeur() { 
	   }
public static void init()
{
	// Registers this class under the name "doi" with the runtime.
	initDeclarationClasse("doi") ;
	finDeclarationClasse() ;
}


	public 		WDObjet	fWD_selectSamung4Q()
	{
		// Paired with finExecMethodeClasse in the finally block; the same pattern runs in each
		// method below.
		this.initExecMethodeClasse("selectSamung4Q") ;
		WDObjet 	wdResultatFonction = new WDBooleen(false) ;
	try
	{
			// Uses mWD_numdossier as set by the constructor and concatenates it directly between
			// quotes.
			GWDPBeeper_2021.getInstance().vWD_sql.setValeur((new WDChaineU("select grade from samsung4q  where numdoi ='")).opPlus(mWD_numdossier).opPlus("';")) ;
	 	GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql )  ;
			if ((GWDCPProceduresGlobales.fWD_nombrelignesDeRequete()).opEgal(0 ,0) )
		{
			// A zero-row result both records this message and returns false, so callers can tell
			// the two outcomes apart.
			mWD_m_sErreur.setValeur((new WDChaineU("produit du dossier  ")).opPlus(mWD_numdossier).opPlus(" ne peux pas avoir de grade"));
			wdResultatFonction = new WDBooleen( false) ;
		}
		else
		{
				// Only the first row's grade is kept, and the result is closed only on this
				// branch.
				GWDCPProceduresGlobales.fWD_litPremier(  )  ;
				mWD_grade.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("grade") )  );
				GWDCPProceduresGlobales.fWD_fermeRequete(  )  ;
			wdResultatFonction = new WDBooleen( true) ;
		}
	}
	finally
	{
		this.finExecMethodeClasse() ;
	}
		return wdResultatFonction ;
		}
	public 		WDObjet	fWD_selectgradeSamsung()
	{
		this.initExecMethodeClasse("selectgradeSamsung") ;
		WDObjet 	wdResultatFonction = new WDBooleen(false) ;
	try
	{
			// Same shape as fWD_selectSamung4Q, but reads stockimage and matches on numdossier
			// instead of numdoi.
			GWDPBeeper_2021.getInstance().vWD_sql.setValeur((new WDChaineU("select grade from stockimage  where numdossier ='")).opPlus(mWD_numdossier).opPlus("';")) ;
	 	GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql )  ;
			if ((GWDCPProceduresGlobales.fWD_nombrelignesDeRequete()).opEgal(0 ,0) )
		{
			// No error message is set here; false alone signals that no grade was found.
			wdResultatFonction = new WDBooleen( false) ;
		}
		else
		{
				GWDCPProceduresGlobales.fWD_litPremier(  )  ;
				mWD_gradeSamsung.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("grade") )  );
				GWDCPProceduresGlobales.fWD_fermeRequete(  )  ;
			wdResultatFonction = new WDBooleen( true) ;
		}
	}
	finally
	{
		this.finExecMethodeClasse() ;
	}
		return wdResultatFonction ;
		}
	public 		WDObjet	fWD_set_sLoc(final WDObjet _sLoc)
	{
		this.initExecMethodeClasse("Set_sLoc") ;
		WDObjet 	wdResultatFonction = new WDBooleen(false) ;
	try
	{
		// The integer returned by dialogue(0) picks the branch: 1 runs the update, 2 returns
		// false, anything else returns a WDVoid.
		switch ((WDAPIDialogue.dialogue(0)).getInt())
		{
		case 1 :
				// %1 receives the dossier number without quotes, and %2 receives the location
				// inside quotes, in the order of the array passed on the next line.
				GWDPBeeper_2021.getInstance().vWD_sql.setValeur("UPDATE mystvprod.Dossier SET localisation = '%2' where numdossier = %1") ;
				// the location is sanitized before being placed between quotes in the query
				GWDPBeeper_2021.getInstance().vWD_sql.setValeur(WDAPIChaine.chaineConstruit(GWDPBeeper_2021.getInstance().vWD_sql,new String[]{mWD_numdossier.getString(),GWDCPProceduresGlobales.fWD_security(_sLoc).getString()})) ;
		// The method returns true once this call returns; the number of updated rows is not
		// checked.
		GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql,new WDEntier4(1  ))  ;
			wdResultatFonction = new WDBooleen( true) ;
		break;
		case 2 :
			wdResultatFonction = new WDBooleen( false) ;
		break;
		default :
		// The finally block still runs on this early return, so the method-execution pair stays
		// balanced.
		return new WDVoid("fWD_set_sLoc"); 
		}
	}
	finally
	{
		this.finExecMethodeClasse() ;
	}
		return wdResultatFonction ;
		}

   /**
    * Returns the constant 1 for every instance.
    */
   public int getModeContexteHF() { return 1; }

	}
