package fr.pcsoft.wdjava.api;

import java.util.Base64;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

/** Stand-in for the runtime's encryption: with no password it only encodes, in base64. */
public class WDAPICrypt
{
	/**
	 * The password, method and encoding flag are ignored: even with a password the bytes are only
	 * base64-encoded, whereas the runtime's crypte encrypts them.
	 */
	public static WDObjet crypte(WDObjet source, String strMotDePasse, int nCryptage, boolean bEncodage)
	{
		return new WDBuffer(Base64.getEncoder().encode(source.getDonneeBinaire()));
	}
}
