package fr.pcsoft.wdjava.core.application;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Stand-in for the runtime: base of the project class. It registers what the project declares:
 * collections, windows, queries, globals and resources. The last project built is the current one.
 */
public abstract class WDProjet implements IWDEnsembleElement
{
	private static WDProjet ms_projetCourant;

	private final Map<String, WDFenetre> m_fenetres = new LinkedHashMap<>();
	private final Map<String, WDDescRequeteWDR> m_requetes = new LinkedHashMap<>();
	private final Map<String, WDObjet> m_variablesGlobales = new LinkedHashMap<>();
	private final Map<String, Integer> m_fichiersAssocies = new LinkedHashMap<>();
	private final java.util.List<WDCollProcAndroid> m_collections = new java.util.ArrayList<>();
	/** Open windows, the oldest first. */
	public final java.util.List<WDFenetre> m_tabFenetresOuvertes = new java.util.ArrayList<>();

	protected WDProjet()
	{
		ms_projetCourant = this;
	}

	public static WDProjet getProjetCourant()
	{
		return ms_projetCourant;
	}

	public abstract void initClasses();

	public abstract void initCollections();

	public abstract void terminaisonCollections();

	public abstract void trtInitProjet();

	protected abstract void declarerRessources();

	public abstract String getPackageRacine();

	public abstract String getVersionApplication();

	// The console shows no languages or template palette.
	protected void setLangueProjet(int[] tabLangues, int[] tabAlphabets, int nLangueDefaut, boolean bDetection)
	{
	}

	protected void setPaletteCouleurGabarit(int[] tabCouleurs)
	{
	}

	protected void ajouterCollectionProcedures(WDCollProcAndroid collection)
	{
		m_collections.add(collection);
	}

	protected void ajouterFenetre(String strNom, WDFenetre fenetre)
	{
		m_fenetres.put(strNom.toUpperCase(), fenetre);
	}

	/** Registers a query under its logical name and builds its tree. */
	protected void ajouterRequeteWDR(WDDescRequeteWDR requete)
	{
		try
		{
			requete.m_arbre = requete.initArbre();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Requête " + requete.getNomLogique() + " invalide", e);
		}
		m_requetes.put(requete.getNomLogique().toUpperCase(), requete);
	}

	public WDDescRequeteWDR getRequeteWDR(String strNom)
	{
		return m_requetes.get(strNom.toUpperCase());
	}

	protected void ajouterVariableGlobale(String strNom, WDObjet variable)
	{
		m_variablesGlobales.put(strNom.toUpperCase(), variable);
	}

	protected void ajouterFichierAssocie(String strChemin, int nIdRessource, String strOptions)
	{
		m_fichiersAssocies.put(strChemin, nIdRessource);
	}

	/** The window of that name; an unknown name is an error. */
	public WDFenetre getFenetre(String strNom)
	{
		WDFenetre fenetre = m_fenetres.get(strNom.toUpperCase());
		if (fenetre == null)
			throw new IllegalArgumentException("Fenêtre inconnue : " + strNom);
		return fenetre;
	}

	public WDFenetre getPremiereFenetre()
	{
		return m_fenetres.values().iterator().next();
	}

	/** A dialogue the project does not describe: it is shown as an error and gives no value. */
	public WDObjet afficherDialogue(int nIdDialogue, WDCallback callback, String... tabParametres)
	{
		System.out.println("[Erreur] dialogue " + nIdDialogue + " inconnu");
		return new WDVoid("afficherDialogue");
	}

	public WDObjet afficherSaisie(int nIdSaisie, WDObjet init, String... tabParametres)
	{
		System.out.println("[Erreur] saisie " + nIdSaisie + " inconnue");
		return new WDVoid("afficherSaisie");
	}
}
