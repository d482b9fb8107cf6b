// Stand-in for the remote data host: no network is contacted. Each request is answered with the
// file in the data folder (stubs/data, or the folder named by the system property datahost.dir)
// that is named as the request's last path segment, else 404. Only that file name is ever used.
package datahost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Answers one request from a local file.
 */
public class DataConnection extends HttpURLConnection {

    private final String fileName;

    public DataConnection(URL url) {
        super(url);
        String path = url.getPath();
        fileName = path.substring(path.lastIndexOf('/') + 1);
    }

    private File file() {
        return new File(System.getProperty("datahost.dir", "stubs/data"), fileName);
    }

    @Override
    public void connect() {
        connected = true;
    }

    @Override
    public int getResponseCode() {
        connect();
        // Unlike HttpURLConnection, which keeps the first status, this checks the file again on
        // every call.
        if (!fileName.isEmpty() && file().isFile()) {
            responseCode = HTTP_OK;
            responseMessage = "OK";
        } else {
            responseCode = HTTP_NOT_FOUND;
            responseMessage = "Not Found";
        }
        return responseCode;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (getResponseCode() != HTTP_OK) {
            throw new FileNotFoundException(fileName);
        }
        return new FileInputStream(file());
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean usingProxy() {
        return false;
    }
}
