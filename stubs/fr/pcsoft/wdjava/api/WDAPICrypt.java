package fr.pcsoft.wdjava.api;

import java.util.Base64;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

/** Stand-in for the runtime's encryption: with no password it only encodes, as text that can stand in a URL (base64url). */
public class WDAPICrypt
{
	public static WDObjet crypte(WDObjet source, String strMotDePasse, int nCryptage, boolean bEncodage)
	{
		return new WDBuffer(Base64.getUrlEncoder().withoutPadding().encode(source.getDonneeBinaire()));
	}
}
