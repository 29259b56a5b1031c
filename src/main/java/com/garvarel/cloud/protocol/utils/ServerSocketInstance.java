/*
 * Keeps one shared ServerSocket reference in an eagerly created singleton. It is null until
 * setServerSocket runs, and the unsynchronized getter returns whatever was last set without
 * opening anything.
 */
package com.garvarel.cloud.protocol.utils;

import java.io.IOException;
import java.net.ServerSocket;

public class ServerSocketInstance {
	private static ServerSocketInstance instance = new ServerSocketInstance();
	private ServerSocket serverSocket = null;
	public static ServerSocketInstance getInstace() {
		return instance;
	}
	private ServerSocketInstance(){
	}
	public ServerSocket getServerSocket() throws IOException {
		return serverSocket;
	}
	public void setServerSocket(ServerSocket serverSocket) {
		this.serverSocket = serverSocket;
	}
	
}
