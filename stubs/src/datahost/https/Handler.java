// Stand-in for the remote data host: picked by -Djava.protocol.handler.pkgs=datahost for https
// addresses, it answers them from local files (see datahost.DataConnection).
package datahost.https;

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
