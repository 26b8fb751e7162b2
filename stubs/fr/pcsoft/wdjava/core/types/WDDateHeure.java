package fr.pcsoft.wdjava.core.types;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import fr.pcsoft.wdjava.core.WDObjet;

/** Stand-in for the runtime: a date and time, as text AAAAMMJJhhmmssmmm; a new one is now. */
public class WDDateHeure extends WDObjet
{
	public WDDateHeure()
	{
		super(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")));
	}

	@Override
	protected Object convertir(Object valeur)
	{
		return texte(valeur);
	}
}
