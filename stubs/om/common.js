// Settings of the Operations Manager's web pages, as DatabaseClient and CharEncoding read them:
// the CGI folder below the web root (its last part is replaced by common), the CGI programs' name suffix
// and the code page of the database texts.
var DefCGIDirectory = "cgi-bin/ServerView/SnmpView";
var DefAppSuffix = "";
var DBCodePage = "UTF-8";
var ServerOSVersion = "6.1";
