// Stand-in for the remote data host: picked by -Djava.protocol.handler.pkgs=datahost for http
// addresses, it answers them from local files (see datahost.DataConnection).
package datahost.http;

import datahost.DataConnection;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(URL url) {
        return new DataConnection(url);
    }
}
