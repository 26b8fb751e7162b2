package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Stand-in for the runtime: a buffer of bytes; text is taken one byte a character. */
public class WDBuffer extends WDObjet
{
	public WDBuffer()
	{
		this(new byte[0]);
	}

	public WDBuffer(Object valeur)
	{
		super(valeurDe(valeur));
	}

	@Override
	protected Object convertir(Object valeur)
	{
		return valeur instanceof byte[] ? valeur : texte(valeur).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	}
}
