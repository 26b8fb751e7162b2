package fr.pcsoft.wdjava.core;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Stand-in for the runtime: a value of WLanguage. It holds a String, a Long, a Double, a Boolean or a
 * byte[]; each type converts what it is given. The left side of an operation decides: text
 * concatenates, a number adds; a comparison with a number or a boolean compares numbers.
 */
public class WDObjet
{
	private static final java.util.regex.Pattern NOMBRE = java.util.regex.Pattern.compile("^\\s*[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");

	/** True when the last function that can fail has failed. */
	public static final WDObjet ErreurDetectee = new WDBooleen(false);

	private Object m_valeur;
	private final Map<EWDPropriete, WDObjet> m_proprietes = new EnumMap<>(EWDPropriete.class);

	protected WDObjet(Object valeur)
	{
		m_valeur = convertir(valeur);
	}

	/** Turns a value into the type's own form; the base keeps it as it is. */
	protected Object convertir(Object valeur)
	{
		return valeur;
	}

	public Object getValeur()
	{
		return m_valeur;
	}

	public void setValeur(Object valeur)
	{
		m_valeur = convertir(valeurDe(valeur));
	}

	public String getString()
	{
		return texte(getValeur());
	}

	public int getInt()
	{
		return (int) nombre(getValeur());
	}

	public boolean getBoolean()
	{
		Object v = getValeur();
		return v instanceof Boolean ? (Boolean) v : nombre(v) != 0;
	}

	public byte[] getDonneeBinaire()
	{
		Object v = getValeur();
		return v instanceof byte[] ? (byte[]) v : getString().getBytes(StandardCharsets.ISO_8859_1);
	}

	public WDObjet opPlus(Object o)
	{
		if (getValeur() instanceof Number)
			return numerique(nombre(getValeur()) + nombre(valeurDe(o)));
		return new WDChaineU(getString() + texte(valeurDe(o)));
	}

	public WDObjet opMoins(Object o)
	{
		return numerique(nombre(getValeur()) - nombre(valeurDe(o)));
	}

	public WDObjet opMod(Object o)
	{
		return numerique(nombre(getValeur()) % nombre(valeurDe(o)));
	}

	public boolean opEgal(Object o, int nOption)
	{
		return comparer(o) == 0;
	}

	public boolean opDiff(Object o)
	{
		return comparer(o) != 0;
	}

	public boolean opSup(Object o)
	{
		return comparer(o) > 0;
	}

	public boolean opInf(Object o)
	{
		return comparer(o) < 0;
	}

	private int comparer(Object o)
	{
		Object a = getValeur(), b = valeurDe(o);
		if (a instanceof Number || a instanceof Boolean || b instanceof Number || b instanceof Boolean)
			return Double.compare(nombre(a), nombre(b));
		return texte(a).compareTo(texte(b));
	}

	public void setProp(EWDPropriete propriete, Object valeur)
	{
		m_proprietes.put(propriete, new WDObjet(valeurDe(valeur)));
	}

	/** ANNEE reads the year of a date; the other properties read what setProp kept. */
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_ANNEE)
			return new WDEntier4(nombre(getString().substring(0, Math.min(4, getString().length()))));
		WDObjet valeur = m_proprietes.get(propriete);
		return valeur != null ? valeur : new WDObjet(null);
	}

	/** Element of a collection or column of a data source. */
	public WDObjet get(Object cle)
	{
		throw new IllegalStateException("Cet élément n'est pas indexable : " + getClass().getSimpleName());
	}

	public <T> T checkType(Class<T> classe)
	{
		return classe.cast(getValeur());
	}

	@Override
	public String toString()
	{
		return getString();
	}

	public static Object valeurDe(Object o)
	{
		return o instanceof WDObjet ? ((WDObjet) o).getValeur() : o;
	}

	public static String texte(Object v)
	{
		if (v == null)
			return "";
		if (v instanceof byte[])
			return new String((byte[]) v, StandardCharsets.ISO_8859_1);
		if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite())
			return Long.toString(((Double) v).longValue());
		if (v instanceof Boolean)
			return (Boolean) v ? "1" : "0";
		return v.toString();
	}

	/** The number at the start of a value: "12 ab" is 12, text without a number is 0. */
	public static double nombre(Object v)
	{
		if (v instanceof Number)
			return ((Number) v).doubleValue();
		if (v instanceof Boolean)
			return (Boolean) v ? 1 : 0;
		java.util.regex.Matcher m = NOMBRE.matcher(texte(v));
		return m.find() ? Double.parseDouble(m.group().trim()) : 0;
	}

	public static WDObjet numerique(double d)
	{
		return d == Math.rint(d) && Math.abs(d) < 1e15 ? new WDEntier4((long) d) : new WDObjet(d);
	}
}
