package fr.pcsoft.wdjava.core.types.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** Stand-in for the runtime: a data source, the rows of an HF query and the row in hand. */
public class WDSourceDonnees extends WDObjet
{
	/** Rows, each column name in lower case to its value; filled by WDAPIHF. */
	public final List<Map<String, String>> m_lignes = new ArrayList<>();
	public int m_nPosition = -1;

	public WDSourceDonnees(String strNom)
	{
		super(strNom);
	}

	public boolean isEnDehors()
	{
		return m_nPosition < 0 || m_nPosition >= m_lignes.size();
	}

	/** The column's value in the current row. */
	@Override
	public WDObjet get(Object colonne)
	{
		return new WDChaineU(isEnDehors() ? "" : m_lignes.get(m_nPosition).get(texte(valeurDe(colonne)).toLowerCase()));
	}
}
