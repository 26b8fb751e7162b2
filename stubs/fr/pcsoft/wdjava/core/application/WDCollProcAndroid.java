package fr.pcsoft.wdjava.core.application;

/**
 * Stand-in for the runtime: a collection of global procedures. Its procedures run only between
 * its declaration (initCollections) and its termination (terminaisonCollections).
 */
public abstract class WDCollProcAndroid
{
	private boolean m_bDeclaree = false;

	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	protected abstract String getNomCollection();

	protected void initDeclarationCollection()
	{
		m_bDeclaree = true;
	}

	protected static void finDeclarationCollection()
	{
	}

	protected void initTerminaisonCollection()
	{
		m_bDeclaree = false;
	}

	protected static void finTerminaisonCollection()
	{
	}

	protected void initExecProcGlobale(String strNom)
	{
		if (!m_bDeclaree)
			throw new IllegalStateException("Collection " + getNomCollection() + " non initialisée : " + strNom);
	}

	protected static void finExecProcGlobale()
	{
	}
}
