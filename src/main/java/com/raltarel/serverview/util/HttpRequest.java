package com.raltarel.serverview.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Class that implements an HTTP request for GET or POST method.
 * 
 */
public class HttpRequest {
    
    // HTTP header fields
    public static final String HEADER_NAME_CONNECTION = "Connection";
    public static final String HEADER_VALUE_CONNECTION_KEEPALIVE = "keep-alive";
    public static final String HEADER_VALUE_CONNECTION_CLOSE = "close";

    public static final String HEADER_NAME_CONTENTTYPE = "Content-Type";

    public static final String HEADER_NAME_PROXY_AUTH = "Proxy-Authorization"; 
    public static final String HEADER_VALUE_PROXY_AUTH_BASIC = "Basic "; // user:password in Base64 encoding

    private static final String HTTP_ERRORCODE_RESOURCE_STRING_FORMAT = "Http_Error_%d"; // e.g. "Http_Error_404"
    private static final String HTTP_ERRORCODE_RESOURCE_STRING_UNKNOWN = "Http_Error_DEFAULT"; 
    
    // one second in msec
    protected final int ONE_SECOND = 1000;
    
    // Character set name, e.g. "UTF8"
    protected String m_CharsetName;
    
    // last error message in case of some exception
    protected String m_LastErrorMsg;

    // connect timeout in seconds
    protected int m_ConnectTimeout;

    // request timeout in seconds
    protected int m_RequestTimeout;
    
    // request properties list
    protected Properties m_RequestProperties = new Properties();
    
    // automatic set of "Content-Length" request field enabled?
    protected boolean m_SetAutoContentLength = false;
    
    // HTTP proxy to be used for HTTP requests
    // Default: no proxy
    protected Proxy m_Proxy = Proxy.NO_PROXY; 
    
    // Basic proxy authentication, "user:password" (Base64 encoded)
    private String m_ProxyAuthBase64;
    
    // HTTP caching for HTTP requests enabled?
    protected boolean m_Caching = false;
    
    // SSL socket factory and hostname verifier of this request's HTTPS connections
    // Default: null (the defaults of HttpsURLConnection)
    private SSLSocketFactory m_SSLSocketFactory;
    private HostnameVerifier m_HostnameVerifier;
    
    // Resource strings
    protected static SVIntl m_ResourceStrings = SVIntl.getInstance();
    
    
    /**
     * Set a connect timeout (in seconds). 
     * 
     * @param connectTimeout Connect timeout in seconds, set to 0 in order to disable timeout.
     */
    public void setConnectTimeout(int connectTimeout) {
        m_ConnectTimeout = connectTimeout;
    }

    
    /**
     * Get the current connect timeout.
     * 
     * @return Connect timeout in seconds, 0 means timeout is disabled.
     */
    public int getConnectTimeout() {
        return m_ConnectTimeout;
    }
    
    
    /**
     * Set a request timeout (in seconds).
     * Note: For unlimited request timeout, specify setRequestTimeout(0).
     * 
     * @param requestTimeout Request timeout time in seconds, set to 0 in order to disable timeout.
     */
    public void setRequestTimeout(int requestTimeout) {
        m_RequestTimeout = requestTimeout;
    }
    
    
    /**
     * Get the current request timeout.
     * 
     * @return Request timeout in seconds, 0 means timeout is disabled.
     */
    public int getRequestTimeout() {
        return m_RequestTimeout;
    }
    
    
    /**
     * Set an HTTP request property.
     * 
     * @param propertyName HTTP request property name
     * @param propertyValue HTTP request property value
     */
    public void setRequestProperty(String propertyName, String propertyValue) {
        m_RequestProperties.setProperty(propertyName, propertyValue);
    }
    
    
    /**
     * Set an HTTP request property with an integer value
     * 
     * @param propertyName HTTP request property name
     * @param propertyValue HTTP request property value
     */
    public void setRequestProperty(String propertyName, int propertyValue) {
        m_RequestProperties.setProperty(propertyName, Integer.toString(propertyValue));
    }

    
    /**
     * HTTP property field for content length...
     * 
     * @param newState Automatic content length request field enabled
     */
    public void setAutoContentLength(boolean newState) {
        m_SetAutoContentLength = newState;
    }

    
    /**
     * Set the character set name (case insensitive) that is used for encoding/decoding the data.
     * 
     * @param charsetName Character set name, e.g. "UTF8"
     */
    public void setCharsetName(String charsetName) {
        m_CharsetName = charsetName;
    }
    
    
    /**
     * Get the preset character set name.
     * 
     * @return Character set name
     */
    public String getCharsetName() {
        return m_CharsetName;
    }
    
    
    /**
     * Set a URL proxy for calling HTTP.
     * 
     * @param proxy An URL proxy specified with the java.net.Proxy class.
     * 
     * @see Proxy
     */
    public void setProxy(Proxy proxy) {
        m_Proxy = proxy;
    }
    
    
    /**
     * Set a URL proxy for calling HTTP.
     * 
     * @param proxyAddr Proxy address in IPv4 or IPv6 format in literal or hostname format.
     * @param proxyPort Proxy port.
     */
    public void setProxy(String proxyAddr, int proxyPort) {

        setProxy(proxyAddr, proxyPort, null, null);
    }
    
    
    /**
     * Set a URL proxy for calling HTTP with proxy username and password.
     * 
     * @param proxyAddr Proxy address in IPv4 or IPv6 format in literal or hostname format.
     * @param proxyPort Proxy port.
     * @param proxyUser Proxy authentication username
     * @param proxyPassword Proxy authentication password
     */
    public void setProxy(String proxyAddr, int proxyPort, String proxyUser, String proxyPassword) {
        
        if( (proxyAddr != null) && (proxyAddr.length() > 0) ) {
            setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress( proxyAddr, proxyPort)));
            m_ProxyAuthBase64 = null;
            if( (proxyUser != null) && (proxyUser.length() > 0) && (proxyPassword != null) && (proxyPassword.length() > 0) ) {
                // Convert user and password to Base64 for proxy basic authentication
                m_ProxyAuthBase64 = new String(encodeBase64((proxyUser + ":" + proxyPassword).getBytes(), false));
            }
        }
    }
    
    
    /**
     * Return the communication proxy. 
     * 
     * @return Communication proxy, <code>Proxy.NO_PROXY</code> means, no proxy is set.
     * 
     * @see Proxy
     */
    public Proxy getProxy() {
        return m_Proxy;
    }
    
    
    /**
     * Return the current proxy as string.
     * 
     * @return Current proxy address, "DIRECT" for no proxy
     */
    public String getProxyAddess() {     
        return m_Proxy.toString();      
    }


    /**
     * Enable caching for HTTP requests.
     * 
     * @param enabled Caching enable flag
     */
    public void enableCaching(boolean enabled) {
        m_Caching = enabled;        
    }
    
    
    /**
     * Get current caching state for HTTP requests.
     * 
     * @return Caching is enabled
     */
    public boolean getCachingEnabled() {
        return m_Caching;
    }
    
    
    /**
     * Set new trust manager for the HTTPS connections of this request in order to 
     * ignore certificate verification for secure web servers (e.g. with self-signed certificated).
     * 
     * @return <code>true</code> if new SSL trust manager was successfully installed
     */
    public boolean trustAllSSLCertificates() {
        
        SVTrace.print(4, "HttpRequest.trustAllSSLCertificates(): "
            + "installing new trust manager to ignore SSL trust failures...");

        TrustManager[] trustAllCerts = new TrustManager[] { 
            
            new X509TrustManager() {
                   
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
                
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }
                
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
                
                public boolean isServerTrusted(X509Certificate[] certs) {
                    return true;
                }
                
                public boolean isClientTrusted(X509Certificate[] certs) {
                    return true;
                }
            } 
        }; 

        try {
            SSLContext sc = SSLContext.getInstance("SSL"); 
            SVTrace.print(4, "HttpRequest.trustAllSSLCertificates():   " 
                + "initialize SSL context with new trust manager");
            sc.init(null, trustAllCerts, new SecureRandom()); 

            SVTrace.print(4, "HttpRequest.trustAllSSLCertificates():   " 
                + "set SSL socket factory of this request");
            m_SSLSocketFactory = sc.getSocketFactory(); 
        }
        catch (Exception e) {
            SVTrace.print(1, "## Exception in HttpRequest.trustAllSSLCertificates(): " + e);
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.trustAllSSLCertificates()]";
            return false;
        }

        SVTrace.print(4, "HttpRequest.trustAllSSLCertificates(): successfully done");
        return true;
    }


    /**
     * Set new hostname verifier for the HTTPS connections of this request in order to ignore hostname verification
     * for secure web servers (e.g. with self-signed certificats), if hostname 
     * doesn't exactly match CN.
     *  
     * @return <code>true</code> if new SSL hostname verifyer was successfully installed
     */
    public boolean trustAllSSLHostnames() {
        
        SVTrace.print(4, "HttpRequest.trustAllSSLHostnames(): "
            + "installing new hostname verifier to ignore SSL hostname failures...");

        HostnameVerifier hv = new HostnameVerifier() {
            
            public boolean verify(String hostname, SSLSession session) {                    
                return true;    
            }
        };

        try {
            SVTrace.print(4, "HttpRequest.trustAllSSLHostnames():   "
                + "set new hostname verifier of this request");
            m_HostnameVerifier = hv;
        }
        catch (Exception e) {
            SVTrace.print(1, "## Exception in HttpRequest.trustAllSSLHostnames(): " + e);
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.trustAllSSLHostnames()]";
            return false;
        }
        
        SVTrace.print(4, "HttpRequest.trustAllSSLHostnames(): successfully done");
        return true;
    }


    /**
     * Hand the SSL socket factory and hostname verifier of this request,
     * if set, to an HTTPS connection.
     * 
     * @param con connection opened by this request
     */
    private void setSSLTrust(HttpURLConnection con) {
        if (con instanceof HttpsURLConnection) {
            if (m_SSLSocketFactory != null)
                ((HttpsURLConnection) con).setSSLSocketFactory(m_SSLSocketFactory);
            if (m_HostnameVerifier != null)
                ((HttpsURLConnection) con).setHostnameVerifier(m_HostnameVerifier);
        }
    }
    

    /**
     * Start HTTP GET request and return reply data string 
     * and HTTP status code (200 on success) or any error code
     * as defined in class java.net.HttpURLConnection.
     * 
     * @param urlStr String defining a full path to the HTTP file to get data from
     * @param replyData Returned reply data
     * 
     * @return error code
     */
    public int get(String urlStr, StringBuilder replyData) {
        
        URL url;

        try {
            url = new URL(urlStr);
            return get(url, replyData);
        }
        catch (MalformedURLException e) {
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.get()]";
            return HttpURLConnection.HTTP_BAD_REQUEST; 
        }
    }
    
    
    /**
     * Start HTTP GET request and return reply data string 
     * and HTTP status code (200 on success) or any error code
     * as defined in class java.net.HttpURLConnection.
     * 
     * @param url Full path to the HTTP file to get data from.
     * @param queryParam Variable-value pairs to be attached to the URL as GET query parameters.
     * @param replyData Returned reply data.
     * 
     * @return Error code.
     */
    public int get(String url, String queryParam, StringBuilder replyData) {
        
        return get(url + "?" + queryParam, replyData);
    }
    
    
    /**
     * Start HTTP GET request and return reply data string 
     * and HTTP status code (200 on success) or any error code
     * as defined in class java.net.HttpURLConnection.
     * 
     * @param url URL string to get data from
     * @param replyData Returned reply data
     * 
     * @return error code
     */
    public int get(URL url, StringBuilder replyData) {
        
        // internal error per default
        int errorCode = HttpURLConnection.HTTP_INTERNAL_ERROR;

        SVTrace.print(4, "HttpRequest.get(): requesting data from URL " + url);
        
        try {
            if( ! m_Proxy.equals(Proxy.NO_PROXY) ) {
                SVTrace.print(4, "HttpRequest.get():   use proxy "
                    + getProxyAddess());
            }
            
            HttpURLConnection con = (HttpURLConnection) url.openConnection(m_Proxy);
            setSSLTrust(con);
            con.setRequestMethod("GET");
            con.setDoOutput(true);
            con.setUseCaches(m_Caching);
            
            if (m_ProxyAuthBase64 != null) {
                String value = HEADER_VALUE_PROXY_AUTH_BASIC + m_ProxyAuthBase64;
                // credentials are not written to the trace
                SVTrace.print(6, "HttpRequest.get():   "
                    + "set request property " + "\"" + HEADER_NAME_PROXY_AUTH
                    + "\"" + " = " + "\"" + HEADER_VALUE_PROXY_AUTH_BASIC + "***" + "\"");
                con.setRequestProperty(HEADER_NAME_PROXY_AUTH, value);
            }
            
            Enumeration<?> propertyNames = m_RequestProperties.propertyNames();
            while( propertyNames.hasMoreElements() ) {
                String name = (String) propertyNames.nextElement();
                String value = m_RequestProperties.getProperty(name);
                SVTrace.print(5, "HttpRequest.get():   "
                    + "set user property " + "\"" + name
                    + ": " + value + "\"");
                con.setRequestProperty(name, value);
            }

            if( m_ConnectTimeout != 0 ) {
                con.setConnectTimeout(m_ConnectTimeout * ONE_SECOND);
                SVTrace.print(5, "HttpRequest.get():   "
                    + "connect timeout: " + m_ConnectTimeout + " sec.");
            }

            if( m_RequestTimeout != 0 ) {
                con.setReadTimeout(m_RequestTimeout * ONE_SECOND);
                SVTrace.print(5, "HttpRequest.get():   "
                    + "read timeout: " + m_RequestTimeout + " sec.");
            }

            errorCode = getHttpResponseData(con, replyData);
            
            con.disconnect();
        }        
        catch (SocketTimeoutException e) {
            SVTrace.print(1, "## Timeout exception while getting HTTP response data: " + e);
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.get()]";
            return HttpURLConnection.HTTP_CLIENT_TIMEOUT;
        }        
        catch (SSLException e) {
            SVTrace.print(1, "## SSL exception while getting HTTP response data: " + e);
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.get()]";
            return HttpURLConnection.HTTP_FORBIDDEN;
        }      
        catch (IOException e) {
            // SSL exception test...
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.get()]";
            if (e.getMessage().contains("HTTPS")) {
                SVTrace.print(1, "## SSL Exception while getting HTTP response data: " + e);
                return HttpURLConnection.HTTP_FORBIDDEN;
            }            
            else {
                SVTrace.print(1, "## Exception while getting HTTP response data: " + e);
                return HttpURLConnection.HTTP_INTERNAL_ERROR;
            }
        }
        
        return errorCode;
    } 
    
    
    /**
     * Start HTTP POST request and return reply data string 
     * and HTTP status code (200 on success) or any error code
     * as defined in class java.net.HttpURLConnection.
     * 
     * @param urlStr String defining a full path to the HTTP file to post data to
     * @param contentData Content to be sent
     * @param replyData Returned reply data
     * 
     * @return error code
     */
    public int post(String urlStr, String contentData, StringBuilder replyData) {
        
        URL url;

        try {
            url = new URL(urlStr);
            return post(url, contentData, replyData);
        }
        catch (MalformedURLException e) {
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.post()]";
            return HttpURLConnection.HTTP_BAD_REQUEST; 
        } 
    }
    
    
    /**
     * Start HTTP POST request and return reply data string 
     * and HTTP status code (200 on success) or any error code
     * as defined in class java.net.HttpURLConnection.
     * 
     * @param url String defining a full path to the HTTP file to post data to
     * @param valuePairs Array of variable-value pairs, e.g.: {"name_1=value_1", "name_2=value_2"}.
     * @param replyData Returned reply data
     * 
     * @return error code
     */
    public int post(String url, String[] valuePairs, StringBuilder replyData) {
        
        // create content data from variable-value-pairs
        StringBuilder contentData = new StringBuilder();
        for( int i=0; i<valuePairs.length; i++ ) {
            if( i > 0) {
                contentData.append('&');
            }
            contentData.append(valuePairs[i]);
        }
        
        try {
            URL urlObj = new URL(url);
            return post(urlObj, contentData.toString(), replyData);
        }
        catch (MalformedURLException e) {
            // Error in URL arguments
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.post()]";
            return HttpURLConnection.HTTP_BAD_REQUEST; 
        } 
    }
    
    
    /**
     * Start HTTP POST request and return reply data string 
     * and HTTP status code (200 on success) or any error code
     * as defined in class java.net.HttpURLConnection.
     * 
     * @param url URL string to post data to
     * @param contentData content data string to be sent
     * @param replyData reply data
     * 
     * @return error code
     */
    public int post(URL url, String contentData, StringBuilder replyData) {
        
        // internal error per default
        int errorCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
        
        HttpURLConnection con = null;
        replyData.setLength(0);
        
        SVTrace.print(4, "HttpRequest.post(): requesting data from URL " + url);
        
        if( contentData.length() <= 0 ) {
            // Error: No POST data supplied to POST method!
            m_LastErrorMsg = "No POST data supplied to POST method [HttpRequest.post()]";
            SVTrace.print(1, "## ERROR! No POST data supplied to POST request!");
            return HttpURLConnection.HTTP_BAD_METHOD;          
        }
        
        // Send POST data
        SVTrace.print(4, "HttpRequest.post():   POST data=" 
            + contentData.substring(0, Math.min(contentData.length(), 200))); 

        try {
            if( ! m_Proxy.equals(Proxy.NO_PROXY) ) {
                SVTrace.print(4, "HttpRequest.post():   use proxy "
                    + getProxyAddess());
            }
            
            con = (HttpURLConnection) url.openConnection(m_Proxy);
            setSSLTrust(con);
            con.setRequestMethod("POST");
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(m_Caching);
            
            // Set username and password for proxy basic authentication
            if (m_ProxyAuthBase64 != null) {
                String value = HEADER_VALUE_PROXY_AUTH_BASIC + m_ProxyAuthBase64;
                // credentials are not written to the trace
                SVTrace.print(6, "HttpRequest.post():   "
                    + "set request property " + "\"" + HEADER_NAME_PROXY_AUTH
                    + ": " + HEADER_VALUE_PROXY_AUTH_BASIC + "***" + "\"");
                con.setRequestProperty(HEADER_NAME_PROXY_AUTH, value);
            }
            
            // Now add all given header fields
            Enumeration<?> propertyNames = m_RequestProperties.propertyNames();
            while( propertyNames.hasMoreElements() ) {
                String name = (String) propertyNames.nextElement();
                String value = m_RequestProperties.getProperty(name);
                SVTrace.print(5, "HttpRequest.post():   "
                    + "set user property " + "\"" + name
                    + ": " + value + "\"" );
                con.setRequestProperty(name, value);
            }
            
            if( m_ConnectTimeout != 0 ) {
                con.setConnectTimeout(m_ConnectTimeout * ONE_SECOND);
                SVTrace.print(5, "HttpRequest.post():   "
                    + "connect timeout: " + m_ConnectTimeout + " sec.");
            }

            if( m_RequestTimeout != 0 ) {
                con.setReadTimeout(m_RequestTimeout * ONE_SECOND);
                SVTrace.print(5, "HttpRequest.post():   "
                    + "read timeout: " + m_RequestTimeout + " sec.");
            }
            
            // Set "Content-Length" header field
            if( m_SetAutoContentLength ) {
                con.setRequestProperty("Content-Length", Integer.toString(contentData.length()));
            }
            
            // Send POST request
            SVTrace.print(4, "HttpRequest.post():   send POST data, length=" 
                + contentData.length());
            DataOutputStream out = new DataOutputStream( con.getOutputStream() );
            out.writeBytes(contentData);
            out.flush();
            out.close();
            out = null;
            
            // Get reply data
            SVTrace.print(4, "HttpRequest.post():   get POST response data...");
            errorCode = getHttpResponseData(con, replyData);
            SVTrace.print(4, "HttpRequest.post():   POST response code=" + errorCode
                + ", data size=" + replyData.length());
            
            con.disconnect();
        }            
        catch (SocketTimeoutException e) {
            // Timeout error
            SVTrace.print(1, "## Socket Timeout Exception while HTTP POST request: " + e);
            SVTrace.print(1, "  connect timeout = " + con.getConnectTimeout());
            SVTrace.print(1, "  read timeout    = " + con.getReadTimeout());
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.post()]";
            return HttpURLConnection.HTTP_CLIENT_TIMEOUT;
        }
        catch (SSLException e) {
            // SSL error
            SVTrace.print(1, "## SSL Exception while HTTP POST request: " + e);
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.post()]";
            return HttpURLConnection.HTTP_FORBIDDEN;
        }
        catch (IOException e) {
            // I/O error
            SVTrace.print(1, "## I/O Exception while HTTP POST request: " + e);
            m_LastErrorMsg = e.getMessage() + " [HttpRequest.post()]";
            return HttpURLConnection.HTTP_NOT_FOUND;
        }
        
        return errorCode;
    } 

    
    /**
     * Return the last error message.
     * 
     * @return last error message
     */
    public String getLastErrorMsg() {
        return m_LastErrorMsg;
    }
    
    
    /**
     * Return the error message for an HTTP status code.
     * 
     * @param httpErrorCode HTTP status code.
     * 
     * @return Localized HTTP error string.
     */
    public static String getMessageForHttpError(int httpErrorCode) {
        String sResourceKey = String.format(HTTP_ERRORCODE_RESOURCE_STRING_FORMAT, httpErrorCode);
        String s = m_ResourceStrings.getString(sResourceKey);
        if (s.equals(sResourceKey)) {
            // unknown HTTP error, replace with default
            s = String.format(m_ResourceStrings.getString(HTTP_ERRORCODE_RESOURCE_STRING_UNKNOWN), httpErrorCode);
        }
            
        return s;
    }
    
    
    /**
     * Get the HTTP request's response data. In case of an error,
     * an error reason string is returned.
     * 
     * @param con HTTP connection
     * @param replyData Response data buffer
     * 
     * @return HTTP response code
     * 
     * @throws IOException
     */
    private int getHttpResponseData(HttpURLConnection con, StringBuilder replyData)
            throws IOException {

        int errorCode = 0;
        InputStream in;
        
        try {
            // Note: Function con.getResponseCode() may invoke a SSL exception
            //  when https data exchange fails due to SSL/TLS issues
            errorCode = con.getResponseCode();
            if (HttpURLConnection.HTTP_OK != errorCode) {
                m_LastErrorMsg = "HTTP transmission error " + errorCode;
            }
        }
        catch (SSLException e) {
            // treat as OK and try to read the response anyway
            SVTrace.print(1, "## SSL Exception while getting HTTP response data: " + e);
            errorCode = HttpURLConnection.HTTP_OK;
        }        
     
        if( HttpURLConnection.HTTP_OK == errorCode ) {
            in = con.getInputStream();
        }
        else {
            // In case of an error, use error stream for reason string
            in = con.getErrorStream();
        }
        
        replyData.setLength(0);
        
        try {
            InputStreamReader rdIn;
            if (m_CharsetName == null) {
                // Default character set
                rdIn = new InputStreamReader(in);
            }
            else {
                // Character set defined by client
                rdIn = new InputStreamReader(in, m_CharsetName);
            }
            BufferedReader reader = new BufferedReader(rdIn);
            char[] readBuffer = new char[1024];
            int readBufferSize = readBuffer.length;
      
            // Get character data
            int nCharsRead;
            while( (nCharsRead = reader.read(readBuffer, 0, readBufferSize)) != -1 ) {
                replyData.append(readBuffer, 0, nCharsRead);
            }
            
            reader.close();
            reader = null;
        }
        catch (Exception e) {
            m_LastErrorMsg = "HTTP response error: " + e;
            if( errorCode == HttpURLConnection.HTTP_OK ) {
                errorCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
            }
        }
        
        return errorCode;
    }
    
    // =========================================================================
    // auxiliary methods
    // =========================================================================
    
    /**
     * Encodes the given input into the byte array.
     * 
     * @param input Input bytes that will be encoded into Base64 bytes.
     * @param breakLine Insert line breaks after 76 bytes? 
     * 
     * @return <code>byte[]</code> Base64 encoded bytes
     */
    private byte[] encodeBase64(byte[] input, boolean breakLine) {
        
        // Input array stream
        ByteArrayInputStream in = new ByteArrayInputStream(input);
        // create a buffer big enough so that we are just going to copy it into a returned byte array.
        // use integer calculations to make sure we don't overrun if the lengths get big.
        int numBytes = input.length;
        if ((numBytes % 3) != 0) {
            numBytes += 3 - (numBytes % 3);
        }
        int bufLen = (numBytes * 4) / 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream(bufLen);
        
        try {
            encodeBase64(in, out, breakLine);
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
        
        return out.toByteArray();
    }
    
    
    /**
     * Encodes the given stream.
     * 
     * @param in InputStream for reading binary data from.
     * @param out OutputStream, where the Base64 data will be written to.
     * @param breakLine Insert line breaks after 76 bytes?
     * 
     * @throws IOException
     */
    private void encodeBase64(InputStream in, OutputStream out, boolean breakLine) throws IOException {
        
        byte[] alphabet = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
                            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
                            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
                            'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
                            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
                            'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
                            'w', 'x', 'y', 'z', '0', '1', '2', '3',
                            '4', '5', '6', '7', '8', '9', '+', '/' };
        
        // 76 chars per line (MIME Base64 encoding)
        final int CHARS_PER_LINE = 76;
        
        int buffer[] = new int[3];
        boolean flush = false;

        int lineBufferCount = 0;

        while( ! flush && ((buffer[0] = in.read()) != -1) ) {

            buffer[1] = in.read();
            buffer[2] = in.read();

            out.write(alphabet[buffer[0] >> 2]);

            if( buffer[1] != -1 ) {

                out.write(alphabet[((buffer[0] << 4) & 0x30) | (buffer[1] >> 4)]);

                if( buffer[2] != -1 ) {

                    out.write(alphabet[((buffer[1] << 2) & 0x3c) | (buffer[2] >> 6)]);
                    out.write(alphabet[buffer[2] & 0x3f]);
                }
                else {

                    out.write(alphabet[((buffer[1] << 2) & 0x3c)]);
                    out.write('=');
                    flush = true;
                }
            }
            else {

                out.write(alphabet[((buffer[0] << 4) & 0x30)]);
                out.write('=');
                out.write('=');
                flush = true;
            }

            lineBufferCount += 4;
            if (breakLine && (lineBufferCount >= CHARS_PER_LINE)) {
                // add line breaks
                out.write((byte) '\n');
                lineBufferCount = 0;
            }
        }

        if (breakLine && (lineBufferCount >= 1)) {
            // add line breaks
            out.write((byte) '\n');
            lineBufferCount = 0;
        }

        out.flush();
    }
        
    // =========================================================================
    // test/debug
    // =========================================================================
    public static void main(String[] args) {

        SVTrace.setTraceLevel(5);
        
        final int TEST_BASIC_GET = 1;
        final int TEST_BASIC_GET_WITH_PROXY = 2;
        final int TEST_GET_RESOURCE_STRING = 3;
        final int TEST_CASE = TEST_GET_RESOURCE_STRING;
        
        int errCode = -1;
        StringBuilder replyData = new StringBuilder();
        HttpRequest httpRequest = new HttpRequest();
        
        switch (TEST_CASE) {
        
        case TEST_BASIC_GET:
            errCode = httpRequest.get("http://server.example", replyData);
            System.out.println("  Error code: " + errCode);
            System.out.println("  Reply data: " + replyData);
            break;

        case TEST_BASIC_GET_WITH_PROXY:
            httpRequest.setProxy("proxy.example", 81);
            errCode = httpRequest.get("http://www.google.de", replyData);
            System.out.println("  Error code: " + errCode);
            System.out.println("  Reply data: " + replyData);
            System.out.println("  Proxy=" + httpRequest.getProxyAddess());
            break;
            
        case TEST_GET_RESOURCE_STRING:
            System.out.println("HTTP error 401 = \"" + HttpRequest.getMessageForHttpError(HttpURLConnection.HTTP_UNAUTHORIZED) + "\"");
            System.out.println("HTTP error 701 = \"" + HttpRequest.getMessageForHttpError(701) + "\"");
            break;            

        default:
            break;
        }
    }


}
