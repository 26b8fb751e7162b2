package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;

/** Stand-in for the runtime: base of the project's classes. */
public abstract class WDClasse
{
	/** Description of a member, as a class lists them. */
	public static class Membre
	{
		public WDObjet m_refMembre;
		public String m_strNomMembre, m_strNomMembreWL, m_strNomSerialisation, m_strMapping;
		public boolean m_bStatique, m_bSerialisable, m_bAssocie;
		public int m_nOptCopie, m_nOptCopieEltTableau;
	}

	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	protected WDObjet getMembreByName(String strNom)
	{
		return null;
	}

	protected boolean getMembreByIndex(int nIndice, Membre membre)
	{
		return false;
	}

	protected WDPropriete getProprieteByName(String strNom)
	{
		return null;
	}

	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return null;
	}

	protected void destructeur()
	{
	}

	public int getModeContexteHF()
	{
		return 0;
	}

	// The console stand-in keeps no call stack: entering and leaving code does nothing.
	protected void initExecConstructeurClasse()
	{
	}

	protected void finExecConstructeurClasse()
	{
	}

	protected void initExecMethodeClasse(String strNom)
	{
	}

	protected void finExecMethodeClasse()
	{
	}

	protected static void initDeclarationClasse(String strNom)
	{
	}

	protected static void finDeclarationClasse()
	{
	}
}
