package fr.pcsoft.wdjava.api;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;

/** Stand-in for the runtime's socket functions: real TCP, each socket under its name. */
public class WDAPISocket
{
	private static final Map<String, Socket> ms_sockets = new HashMap<>();

	/** Connects; a name still in use is closed first. */
	public static WDObjet socketConnecte(String strNom, int nPort, String strAdresse)
	{
		socketFerme(strNom);
		try
		{
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(strAdresse, nPort), 3000);
			ms_sockets.put(strNom, socket);
			return new WDBooleen(true);
		}
		catch (IOException e)
		{
			WDAPIVM.ms_strErreur = "socketConnecte " + strAdresse + ":" + nPort + " : " + e.getMessage();
			return new WDBooleen(false);
		}
	}

	/** The data is sent as it is, with no end marker, whatever the mode. */
	public static void socketChangeModeTransmission(String strNom, int nMode)
	{
	}

	public static WDObjet socketEcrit(String strNom, WDObjet message)
	{
		try
		{
			ms_sockets.get(strNom).getOutputStream().write(message.getString().getBytes(StandardCharsets.UTF_8));
			return new WDBooleen(true);
		}
		catch (IOException | NullPointerException e)
		{
			return new WDBooleen(false);
		}
	}

	public static void socketFerme(String strNom)
	{
		Socket socket = ms_sockets.remove(strNom);
		try
		{
			if (socket != null)
				socket.close();
		}
		catch (IOException e)
		{
			// already closed
		}
	}
}
