package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Stand-in for the runtime: an associative array of text keys. Reading an absent key gives the
 * default value and does not create it; writing creates it.
 */
public class WDTableauAssociatif extends WDObjet
{
	private final Map<String, WDObjet> m_elements = new LinkedHashMap<>();
	private final WDObjet m_defaut;

	public WDTableauAssociatif(int nOptions, WDObjet defaut, int nTypeCle, int nTailleCle, int nTypeElement)
	{
		super(null);
		m_defaut = defaut;
	}

	@Override
	public Object getValeur()
	{
		return m_elements;
	}

	@Override
	public WDObjet get(Object cle)
	{
		return new Element(texte(valeurDe(cle)));
	}

	/** Sorts the elements by key. */
	public void trierParCle()
	{
		Map<String, WDObjet> tries = new TreeMap<>(m_elements);
		m_elements.clear();
		m_elements.putAll(tries);
	}

	private class Element extends WDObjet
	{
		private final String m_cle;

		Element(String cle)
		{
			super(null);
			m_cle = cle;
		}

		@Override
		public Object getValeur()
		{
			return m_elements.getOrDefault(m_cle, m_defaut).getValeur();
		}

		@Override
		public void setValeur(Object valeur)
		{
			WDObjet element = new WDChaineU();
			element.setValeur(valeur);
			m_elements.put(m_cle, element);
		}

		@Override
		public WDObjet getProp(EWDPropriete propriete)
		{
			return propriete == EWDPropriete.PROP_VIDE ? new WDBooleen(!m_elements.containsKey(m_cle)) : super.getProp(propriete);
		}
	}
}
