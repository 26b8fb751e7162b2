package fr.pcsoft.wdjava.database.hf.requete.parsing;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the runtime: the description of a query made in the editor, with its SQL text and
 * its tree (clauses holding items). The project builds the tree when it registers the query.
 */
public abstract class WDDescRequeteWDR
{
	/** The tree, built by initArbre at registration. */
	public Requete m_arbre;

	public abstract String getNomLogique();

	public abstract Requete initArbre() throws WDInvalidSQLException;

	public abstract String getCodeSQLOriginal();

	/** A node of the tree: a clause, an item, a file, an expression or a parameter. */
	public static class Element
	{
		public final List<Element> m_tabElements = new ArrayList<>();
		public final Map<EWDOptionRequete, String> m_options = new EnumMap<>(EWDOptionRequete.class);
		public String m_strNom, m_strAlias, m_strNomFichier, m_strAliasFichier;

		public void ajouterElement(Element element)
		{
			m_tabElements.add(element);
		}

		public void setNom(String strNom)
		{
			m_strNom = strNom;
		}

		public void setAlias(String strAlias)
		{
			m_strAlias = strAlias;
		}

		public void setNomFichier(String strNomFichier)
		{
			m_strNomFichier = strNomFichier;
		}

		public void setAliasFichier(String strAliasFichier)
		{
			m_strAliasFichier = strAliasFichier;
		}

		public void ajouterOption(EWDOptionRequete option, String strValeur)
		{
			m_options.put(option, strValeur);
		}
	}

	public static class Requete extends Element
	{
		public final int m_nType;

		public Requete(int nType)
		{
			m_nType = nType;
		}

		public void ajouterClause(Element clause)
		{
			ajouterElement(clause);
		}
	}

	public static class Select extends Element
	{
		public int m_nType;

		public void setType(int nType)
		{
			m_nType = nType;
		}
	}

	public static class From extends Element
	{
	}

	public static class Where extends Element
	{
	}

	public static class OrderBy extends Element
	{
	}

	public static class Rubrique extends Element
	{
	}

	public static class Fichier extends Element
	{
	}

	public static class Parametre extends Element
	{
	}

	/** An operation (its type, its operator, its text) on the items it holds. */
	public static class Expression extends Element
	{
		public final int m_nOperation;
		public final String m_strOperateur, m_strTexte;

		public Expression(int nOperation, String strOperateur, String strTexte)
		{
			m_nOperation = nOperation;
			m_strOperateur = strOperateur;
			m_strTexte = strTexte;
		}
	}
}
