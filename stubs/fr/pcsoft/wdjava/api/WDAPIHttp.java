package fr.pcsoft.wdjava.api;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** Stand-in for the runtime's HTTP functions: real HTTP and HTTPS; the last answer's body is kept. */
public class WDAPIHttp
{
	private static String ms_strResultat = "";

	public static WDObjet HTTPRequete(String strURL)
	{
		return HTTPRequete(strURL, "", new WDChaineU(""), new WDChaineU(""), "", "", "");
	}

	/** With data, a POST of that body; without, a GET. True when an answer came. */
	public static WDObjet HTTPRequete(String strURL, String strAgent, WDObjet entete, WDObjet donnees, String strTypeMIME, String strUtilisateur, String strMotDePasse)
	{
		ms_strResultat = "";
		try
		{
			// entete, strUtilisateur and strMotDePasse are ignored here, whereas the runtime's
			// HTTPRequete sends the extra header and the user name and password.
			HttpURLConnection connexion = (HttpURLConnection) new URL(strURL).openConnection();
			connexion.setConnectTimeout(5000);
			connexion.setReadTimeout(30000);
			if (!strAgent.isEmpty())
				connexion.setRequestProperty("User-Agent", strAgent);
			if (!donnees.getString().isEmpty())
			{
				connexion.setDoOutput(true);
				connexion.setRequestProperty("Content-Type", strTypeMIME.isEmpty() ? "application/x-www-form-urlencoded" : strTypeMIME);
				try (OutputStream sortie = connexion.getOutputStream())
				{
					sortie.write(donnees.getString().getBytes(StandardCharsets.UTF_8));
				}
			}
			InputStream corps = connexion.getResponseCode() < 400 ? connexion.getInputStream() : connexion.getErrorStream();
			ms_strResultat = corps == null ? "" : new String(corps.readAllBytes(), StandardCharsets.UTF_8);
			return new WDBooleen(true);
		}
		catch (Exception e)
		{
			WDAPIVM.ms_strErreur = "HTTPRequete " + strURL + " : " + e;
			return new WDBooleen(false);
		}
	}

	/** The text encoded to stand as a value in a URL. */
	public static WDObjet URLEncode(WDObjet texte)
	{
		return new WDChaineU(URLEncoder.encode(texte.getString(), StandardCharsets.UTF_8));
	}

	public static WDObjet HTTPDonneResultat()
	{
		return new WDChaineU(ms_strResultat);
	}

	/** The body of the answer (the project asks for it alone). */
	public static WDObjet HTTPDonneResultat(int nType)
	{
		// nType is ignored, so asking for the header rather than the body still gives the body.
		return HTTPDonneResultat();
	}
}
