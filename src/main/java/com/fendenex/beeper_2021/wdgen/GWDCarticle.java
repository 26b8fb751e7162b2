/*
 * Loads one article by its code and manages its per-agency stock and its storage location in the
 * database through the project's global query procedures. The constructor fills the descriptive
 * fields or, for an unknown code, sets sErreur instead. fWD_getStock rebuilds tabQteStock from the
 * stock table. fWD_moveStock uses that array to check a transfer, then rewrites both agencies'
 * quantities and adds log rows. fWD_get_sLoc and fWD_set_sloc read and write the location for the
 * agency held in the project's vWD_gsAgence. Every query goes through the single project-wide
 * vWD_sql string, so each method assigns it just before executing it.
 */
package com.fendenex.beeper_2021.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCarticle extends WDClasse
{
	
	// Declaration des membres
	public WDObjet mWD_sCodearticle = new WDChaineU();
	/**
	 * Holds the last failure message: set by the constructor for an unknown code and by
	 * fWD_moveStock for a refused transfer. No method in this class clears it.
	 */
	public WDObjet mWD_sErreur = new WDChaineU();
	public WDObjet mWD_sDesignation = new WDChaineU();
	public WDObjet mWD_sMarque = new WDChaineU();
	public WDObjet mWD_sCategorie = new WDChaineU();
	public WDObjet mWD_sType = new WDChaineU();
	public WDObjet mWD_sLoc = new WDChaineU();
	public WDObjet mWD_nQte = new WDEntier4();
	/**
	 * Maps an agency code to its quantity, stored as text. fWD_getStock rebuilds it and
	 * fWD_moveStock reads it. The transfer checks treat an empty entry as an agency with no stock
	 * row.
	 */
	public WDObjet mWD_tabQteStock = new WDTableauAssociatif(  0, new WDChaineU( "" ), 16, 0, 16);
	
	//Membres locaux
	private WDObjet mWD_tabTmp = new WDTableauSimple(1, new int[]{0}, 0, 16) {
		@Override
		public boolean isInstanceLocale() {
			return true;
		}
	};
	
	@Override
	public WDProjet getProjet() {
		return GWDPBeeper_2021.getInstance();
	}
	
	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPBeeper_2021.getInstance();
	}
	
	@Override
	protected WDObjet getMembreByName(String _strNom)
	{
		// Names are compared exactly, so callers must pass the lowercase forms. Any name not
		// matched here falls through to the parent lookup.
		if (_strNom.equals("scodearticle"))
			return mWD_sCodearticle;
		if (_strNom.equals("serreur"))
			return mWD_sErreur;
		if (_strNom.equals("sdesignation"))
			return mWD_sDesignation;
		if (_strNom.equals("smarque"))
			return mWD_sMarque;
		if (_strNom.equals("scategorie"))
			return mWD_sCategorie;
		if (_strNom.equals("stype"))
			return mWD_sType;
		if (_strNom.equals("sloc"))
			return mWD_sLoc;
		if (_strNom.equals("nqte"))
			return mWD_nQte;
		if (_strNom.equals("tabqtestock"))
			return mWD_tabQteStock;
		//Membres locaux
		if (_strNom.equals("tabtmp"))
			return mWD_tabTmp;
		return super.getMembreByName(_strNom);
	}
	
	@Override
	protected boolean getMembreByIndex(int _nIndice,	Membre _membre)
	{
		// Indexes 0 to 8 are the public members and 9 is the local one. Any higher index is
		// shifted down by 10 before going to the parent, so index 12 reaches the parent as index
		// 2.
		switch(_nIndice)
		{
			case 0 :
				_membre.m_refMembre = mWD_sCodearticle;
				_membre.m_strNomMembre = "mWD_sCodearticle";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "sCodearticle";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			case 1 :
				_membre.m_refMembre = mWD_sErreur;
				_membre.m_strNomMembre = "mWD_sErreur";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "sErreur";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			case 2 :
				_membre.m_refMembre = mWD_sDesignation;
				_membre.m_strNomMembre = "mWD_sDesignation";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "sDesignation";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			case 3 :
				_membre.m_refMembre = mWD_sMarque;
				_membre.m_strNomMembre = "mWD_sMarque";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "sMarque";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			case 4 :
				_membre.m_refMembre = mWD_sCategorie;
				_membre.m_strNomMembre = "mWD_sCategorie";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "sCategorie";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			case 5 :
				_membre.m_refMembre = mWD_sType;
				_membre.m_strNomMembre = "mWD_sType";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "sType";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			case 6 :
				_membre.m_refMembre = mWD_sLoc;
				_membre.m_strNomMembre = "mWD_sLoc";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "sLoc";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			case 7 :
				_membre.m_refMembre = mWD_nQte;
				_membre.m_strNomMembre = "mWD_nQte";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "nQte";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			case 8 :
				_membre.m_refMembre = mWD_tabQteStock;
				_membre.m_strNomMembre = "mWD_tabQteStock";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "tabQteStock";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			// Membres locaux
			case 9 :
				_membre.m_refMembre = mWD_tabTmp;
				_membre.m_strNomMembre = "mWD_tabTmp";
				_membre.m_bStatique = false;
				_membre.m_strNomMembreWL = "tabTmp";
				_membre.m_bSerialisable = true;
				_membre.m_strNomSerialisation = null;
				_membre.m_strMapping = null;
				_membre.m_nOptCopie = 0;
				_membre.m_nOptCopieEltTableau = 0;
				_membre.m_bAssocie = false;
				return true;
			default:
				return super.getMembreByIndex(_nIndice-10, _membre);
		}
	}
	
	@Override
	protected WDPropriete getProprieteByName(String _strNom) {
		return super.getProprieteByName(_strNom);
	}
	
	@Override
	protected WDPropriete getProprieteByIndex(int _nIndice) {
		switch(_nIndice)
		{
			default:
				return super.getProprieteByIndex(_nIndice);
		}
	}
	
	@Override
	protected void destructeur() {
	}
	
	@Override
	public int getModeContexteHF() {		
		return 1;
	}
	
	// Constructeur
	public GWDCarticle(WDObjet _codeArticle)
	{
		super();
		initExecConstructeurClasse();
		try
		{
			// Builds the article query by concatenating the code after passing it through
			// fWD_security. The execute, count, read, field and close calls that follow all pass
			// the same 4.
			GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("select  designation, categorie, type, marque from article where codearticle = '").opPlus(GWDCPProceduresGlobales.fWD_security(_codeArticle)).opPlus("';"));
			GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql, new WDEntier4(4));

			// When no row matches, only sErreur is set and sCodearticle stays empty, so later
			// methods that query by the code find nothing.
			if (GWDCPProceduresGlobales.fWD_nombrelignesDeRequete(new WDEntier4(4)).opEgal(0,0))
			{
				mWD_sErreur.setValeur(new WDChaineU("Code Article  ").opPlus(_codeArticle).opPlus(" inconnu"));
			}
			else
			{
				// The code is stored only once a matching row exists.
				mWD_sCodearticle.setValeur(_codeArticle);
				// lit 1st record
				GWDCPProceduresGlobales.fWD_litPremier(new WDEntier4(4));
				mWD_sDesignation.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("designation"), new WDEntier4(4)));
				mWD_sCategorie.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("categorie"), new WDEntier4(4)));
				mWD_sMarque.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("marque"), new WDEntier4(4)));
				// The column is requested here as "Type", while fWD_get_stype reads it back as
				// "type".
				mWD_sType.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("Type"), new WDEntier4(4)));
				// ferme requete
				GWDCPProceduresGlobales.fWD_fermeRequete(new WDEntier4(4));
			}

		}
		finally
		{
			// The finally block ensures this end call always pairs with
			// initExecConstructeurClasse, even when a query call throws.
			finExecConstructeurClasse();
		}
	}
	
	
	public static void init()
	{
		// Declares the class to the runtime under the name "article".
		initDeclarationClasse("article");
		finDeclarationClasse();
	}
	
	
	
	public WDObjet  fWD_getStock()
	{
		initExecMethodeClasse("GetStock");
		try
		{
			WDObjet  vLL_CodeAgence = new WDChaineU();
			WDObjet  vLL_Qte = new WDChaineU();
			// Clearing the array first stops agencies that are absent from the new result from
			// keeping their old quantities.
			WDAPITableau.tableauSupprimeTout(mWD_tabQteStock);
			GWDPBeeper_2021.getInstance().vWD_sql.setValeur("select codeagence, quantite from stock where codearticle = ?;");
			// This query uses a ? placeholder and passes the code as a parameter instead of
			// concatenating it into the string.
			GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql, new WDEntier4(0), GWDCPProceduresGlobales.fWD_exempteSautdeligne(mWD_sCodearticle));
			if (GWDCPProceduresGlobales.fWD_nombrelignesDeRequete().opEgal(0,0))
			{
				// With no stock rows, the entry under key "2" is set to 0 and a void value is
				// returned instead of the array. fWD_moveStock ignores the return value and reads
				// the array directly.
				mWD_tabQteStock.get("2").setValeur(0);
				return new WDVoid("fWD_getStock");
			}
			// lit 1st record
			GWDCPProceduresGlobales.fWD_litPremier();
			// Reads rows until fWD_enDehors reports true, writing each quantity under its agency
			// code. For example, rows (A01, 5) and (B02, 3) give tab[A01] = "5" and tab[B02] =
			// "3". A repeated agency code overwrites the earlier value.
			while (!(GWDCPProceduresGlobales.fWD_enDehors().getBoolean()))
			{
				vLL_CodeAgence.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("codeagence")));
				vLL_Qte.setValeur(GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("quantite")));
				mWD_tabQteStock.get(vLL_CodeAgence).setValeur(vLL_Qte);
				// lit next record
				GWDCPProceduresGlobales.fWD_litSuivant();
			}
			// Sorts the filled array with option 32768 before returning it.
			WDAPITableau.tableauTrie(mWD_tabQteStock, 32768);
			return mWD_tabQteStock;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	
	
	public WDObjet  fWD_moveStock(WDObjet vLL_gsAgence, WDObjet vLL_gsAgenceDest, WDObjet vLL_Qte)
	{
		initExecMethodeClasse("MoveStock");
		try
		{
			// Reloads the stock first so the checks below use current database values rather than
			// whatever an earlier call left in the array.
			fWD_getStock();
			// An empty entry for the source agency means the article is not stocked there, so the
			// method returns false with a two-line message.
			if (mWD_tabQteStock.get(vLL_gsAgence).getProp(EWDPropriete.PROP_VIDE).getBoolean())
			{
				mWD_sErreur.setValeur(mWD_sCodearticle.opPlus(" pas dans le stock de ").opPlus("\r\n").opPlus(vLL_gsAgence));
				return new WDBooleen(false);
			}
			else if (mWD_tabQteStock.get(vLL_gsAgence).opEgal(0,0)||mWD_tabQteStock.get(vLL_gsAgence).opInf(vLL_Qte))
			{
				// Zero stock, or less stock than requested, is refused. With 3 in stock and 5
				// requested, 3 < 5 returns false. Equal amounts pass and leave 0.
				mWD_sErreur.setValeur("Qte en stock insufisante");
				return new WDBooleen(false);
			}
			else
			{
				// 1st faire decrement le stock en from
				GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("UPDATE stock SET stock.Quantite = ").opPlus(WDAPIChaine.val(mWD_tabQteStock.get(vLL_gsAgence)).opMoins(vLL_Qte)).opPlus(" where codeagence = '").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_gsAgence)).opPlus("'  and stock.codearticle = '").opPlus(GWDCPProceduresGlobales.fWD_security(mWD_sCodearticle)).opPlus("';"));
				// The new source quantity is computed in Java from the array value, so 10 in stock
				// minus 4 moved produces SET Quantite = 6. That figure then overwrites the column.
				GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql);
				// check si on a le stock destination est vide de l'article
				if (mWD_tabQteStock.get(vLL_gsAgenceDest).getProp(EWDPropriete.PROP_VIDE).getBoolean())
				{
					// The destination had no entry in the reloaded array, so a new stock row is
					// inserted carrying exactly the moved quantity.
					GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("insert into stock (stock.CodeArticle, stock.Quantite, stock.CodeAgence ) values ('").opPlus(GWDCPProceduresGlobales.fWD_security(mWD_sCodearticle)).opPlus("','").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_Qte)).opPlus("','").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_gsAgenceDest)).opPlus("');"));
					GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql);
				}
				else
				{
					// Otherwise the destination's value plus the moved quantity is written: 2 + 4
					// gives 6.
					GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("UPDATE stock SET stock.Quantite = ").opPlus(WDAPIChaine.val(mWD_tabQteStock.get(vLL_gsAgenceDest)).opPlus(vLL_Qte)).opPlus(" where codeagence = '").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_gsAgenceDest)).opPlus("'  and stock.codearticle = '").opPlus(GWDCPProceduresGlobales.fWD_security(mWD_sCodearticle)).opPlus("';"));
					GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql);
				}
				// on cree les stock log
				GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("insert into stockLog (codearticle,gsAgence, quantite, plusmoins, saisipar, motif) values ('").opPlus(GWDCPProceduresGlobales.fWD_security(mWD_sCodearticle)).opPlus("', '").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_gsAgence)).opPlus("','").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_Qte)).opPlus("', 'MOINS', 'BEEPER','Transfert de stock') ;"));
				// Two log rows record the transfer: MOINS against the source agency, then PLUS
				// against the destination, both with the same quantity.
				GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql);
				GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("insert into stockLog (codearticle,gsAgence, quantite, plusmoins, saisipar, motif) values ('").opPlus(GWDCPProceduresGlobales.fWD_security(mWD_sCodearticle)).opPlus("', '").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_gsAgenceDest)).opPlus("','").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_Qte)).opPlus("', 'PLUS', 'BEEPER','Transfert de stock') ;"));
				GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql);
				// recuperer le nouveau stock dans la classe
				fWD_getStock();
				// fWD_getStock ran just above, so tabQteStock already reflects both updates when
				// true is returned.
				return new WDBooleen(true);
			}

		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	
	
	public WDObjet  fWD_get_sLoc()
	{
		initExecMethodeClasse("Get_sLoc");
		try
		{
			// Uses the project-wide vWD_gsAgence and a code trimmed by sansEspace, unlike the
			// other methods, which use the code as stored.
			GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("select localisation from stock where codeagence = '").opPlus(GWDCPProceduresGlobales.fWD_security(GWDPBeeper_2021.getInstance().vWD_gsAgence)).opPlus("' and codearticle = '").opPlus(GWDCPProceduresGlobales.fWD_security(WDAPIChaine.sansEspace(mWD_sCodearticle))).opPlus("';"));
			GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql, new WDEntier4(3));
			if (GWDCPProceduresGlobales.fWD_nombrelignesDeRequete(new WDEntier4(3)).opEgal(0,0))
			{
				// Returns one of two fixed strings, here and below, that fWD_set_sloc compares
				// against exactly. Changing the wording in one method means changing it in the
				// other.
				return new WDChaineU("Jamais localisee");
			}
			else
			{
				GWDCPProceduresGlobales.fWD_litPremier(new WDEntier4(3));
				// A row whose localisation is empty produces the second fixed string instead of an
				// empty result.
				if (GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("localisation"), new WDEntier4(3)).opEgal("",0))
				{
					return new WDChaineU("Pas de localisation");
				}
				else
				{
					return GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("localisation"), new WDEntier4(3));
				}
			}

		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	
	public WDObjet  fWD_get_stype()
	{
		initExecMethodeClasse("get_stype");
		try
		{
			// Reads the type from the database on every call rather than returning mWD_sType, and
			// returns the first row's value.
			GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("SELECT mystvprod.article.type FROM article where codearticle = '").opPlus(GWDCPProceduresGlobales.fWD_security(mWD_sCodearticle)).opPlus("'"));
			GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql, new WDEntier4(4));
			GWDCPProceduresGlobales.fWD_litPremier(new WDEntier4(4));
			return GWDCPProceduresGlobales.fWD_valeurChamp(new WDChaineU("type"), new WDEntier4(4));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	
	
	public void  fWD_set_sloc(WDObjet vLL_sloc)
	{
		initExecMethodeClasse("set_sloc");
		try
		{
			WDObjet  vLL_sLocPrec = new WDChaineU();
			vLL_sLocPrec.setValeur(fWD_get_sLoc());
			// Dispatches on the outcome of fWD_get_sLoc: no row, a row with an empty location, or
			// an existing location.
			if ((vLL_sLocPrec).opEgal("Jamais localisee",0))
			{
				// Inserts a stock row with an empty localisation for the current agency and code,
				// passed as the two ? parameters.
				GWDPBeeper_2021.getInstance().vWD_sql.setValeur("insert into mystvprod.stock ( localisation, codeagence, codearticle ) values ( '', ?, ? )");
				GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql, new WDEntier4(0), GWDCPProceduresGlobales.fWD_exempteSautdeligne(GWDPBeeper_2021.getInstance().vWD_gsAgence), GWDCPProceduresGlobales.fWD_exempteSautdeligne(mWD_sCodearticle));
				// The recursive call now finds the new row, gets "Pas de localisation", and takes
				// the update branch, so the location is written on this second pass.
				fWD_set_sloc(vLL_sloc);
			}
			else if ((vLL_sLocPrec).opEgal("Pas de localisation",0))
			{
				// A row already exists with an empty location, so the update runs without asking
				// for confirmation.
				GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("UPDATE mystvprod.stock SET localisation = '").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_sloc)).opPlus("' where codeagence =  '").opPlus(GWDCPProceduresGlobales.fWD_security(GWDPBeeper_2021.getInstance().vWD_gsAgence)).opPlus("' and codearticle = '").opPlus(GWDCPProceduresGlobales.fWD_security(mWD_sCodearticle)).opPlus("'"));
				GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql);
			}
			else
			{
				// demande confirmation avant de remplacer la localisation existante
				WDObjet  vLL_result = WDAPIDialogue.dialogue(0);
				// A result of 1 confirms the overwrite. A result of 2, or any other value, leaves
				// the location unchanged.
				if ((vLL_result).opEgal(1,0))
				{
					GWDPBeeper_2021.getInstance().vWD_sql.setValeur(new WDChaineU("UPDATE mystvprod.stock SET localisation = '").opPlus(GWDCPProceduresGlobales.fWD_security(vLL_sloc)).opPlus("' where  codeagence =  '").opPlus(GWDCPProceduresGlobales.fWD_security(GWDPBeeper_2021.getInstance().vWD_gsAgence)).opPlus("' and codearticle = '").opPlus(GWDCPProceduresGlobales.fWD_security(mWD_sCodearticle)).opPlus("'"));
					// This execution passes 1, whereas the update in the empty-location branch
					// passes no second argument.
					GWDCPProceduresGlobales.fWD_executriceDeRequete(GWDPBeeper_2021.getInstance().vWD_sql, new WDEntier4(1));
				}
				else if ((vLL_result).opEgal(2,0))
				{
				}// pas de maj 
				
			}

		}
		finally
		{
			// Pairs with initExecMethodeClasse on every exit path, including the early returns and
			// the recursive call.
			finExecMethodeClasse();
		}
	}
	
	
	
}
