/*
 * Maps page or group identifiers, as used by the configuration tree, to the simple names of the
 * page classes that display them. The table lives in a public static HashMap that the private
 * constructor fills once, during class initialization, through the eager singleton. getClassName
 * does the forward lookup, isClassNameExisting tests for a key, and getGroupName searches the
 * values in reverse. Several identifiers share one class name, so the reverse lookup is not
 * one-to-one.
 */
package com.raltarel.serverview.cm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CmClassMapper {

  private static final long serialVersionUID = 1L;

  /**
   * Public and mutable; it is only populated as a side effect of creating the instance below,
   * which happens when the class is first initialized.
   */
  public static HashMap<String, String> ClassMap;

  /**
   * Static initializers run in textual order, so this line is what fills ClassMap; a static
   * initializer placed after it that assigns ClassMap would discard all entries.
   */
  private static CmClassMapper instance = new CmClassMapper();
  
  /**
   * Both constants equal values stored in the map: "Display" maps to the not-implemented page and
   * "Group" maps to the group page.
   */
  public static final String CLASS_PAGE_NOT_IMPLEMENTED = "ScuPageNotImplemented";
  public static final String CLASS_GROUP_PAGE = "ScuPageGroup";

  private CmClassMapper() {
    ClassMap = new HashMap<String, String>();

    ClassMap.put("Group",                  "ScuPageGroup");
    ClassMap.put("StartPage",              "ScuStartPage");
    ClassMap.put("RestartOptions",         "ScuPageCommonRestart");
    ClassMap.put("BootWatchdog",           "ScuPageBootWatchdog");
    ClassMap.put("SoftwareWatchdog",       "ScuPageSoftWatchdog");
    ClassMap.put("Display",                "ScuPageNotImplemented");
    ClassMap.put("LocalViewPanel",         "ScuPageLocalViewPanel");    
    // ServerOnTime and ServerOffTime share one class, as do iRMCS2LanInterface and
    // iRMCS3LanInterface, so getGroupName can return only one key for such a class.
    ClassMap.put("ServerOnTime",           "ScuPageCommonPowerOnOff");
    ClassMap.put("ServerOffTime",          "ScuPageCommonPowerOnOff");
    ClassMap.put("UPS",                    "ScuPageCommonUps");
    ClassMap.put("VT100",                  "ScuPageCoperVT100");
    ClassMap.put("Pager",                  "ScuPageCoperPager");
    ClassMap.put("StorageExtension",       "ScuPageCoperAStorageExtension");
    ClassMap.put("SerialLine",             "ScuPageCoperASerialLine");
    ClassMap.put("SNMP",                   "ScuPageCoperASnmp");
    ClassMap.put("Alarms",                 "ScuPageCoperAAlarms");
    ClassMap.put("LanInterface",           "ScuPageCoperAIpAddress");
    ClassMap.put("NetworkServices",        "ScuPageCoperANetPorts");
    ClassMap.put("DiskRedirection",        "ScuPageCoperARemoteStorage");
    ClassMap.put("RemoteUserAccounts",     "ScuPageCoperAUsers");
    ClassMap.put("iRMCLanInterface",       "ScuPageIrmcIpAddress");
    ClassMap.put("iRMCNetPorts",           "ScuPageIrmcNetPorts");
    ClassMap.put("iRMCDhcp",               "ScuPageIrmcDhcp");
    ClassMap.put("iRMCDns",                "ScuPageIrmcDns");
    ClassMap.put("iRMCLdap",               "ScuPageIrmcLdap");
    ClassMap.put("iRMCSmtp",               "ScuPageIrmcSmtp");
    ClassMap.put("iRMCEmail",              "ScuPageIrmcMail");
    ClassMap.put("iRMCSnmp",               "ScuPageIrmcSnmp");
    ClassMap.put("iRMCUsers",              "ScuPageIrmcUsers");
    ClassMap.put("iRMCRemoteStorage",      "ScuPageIrmcRemoteStorage");
    ClassMap.put("iRMCPowerMonitor",       "ScuPageIrmcPowerMonitor");
    ClassMap.put("FanConfig",              "CmPageOtherSettings");
    ClassMap.put("iRMCS2Cas",              "CmPageIrmcS2Cas");
    ClassMap.put("iRMCS2Ldap",             "ScuPageIrmcS2Ldap");
    ClassMap.put("iRMCS2NetPorts",         "ScuPageIrmcS2NetPorts");
    ClassMap.put("iRMCS2LanInterface",     "CmPageIrmcS2IpAddress");    
    ClassMap.put("iRMCS2PowersupplyRedundancy",     "CmPageIrmcS2PowerSupplyRedundancy");
    ClassMap.put("iRMCS3LanInterface",     "CmPageIrmcS2IpAddress");
    ClassMap.put("iRMCS3Dns",              "ScuPageIrmcS3Dns");
    ClassMap.put("iRMCS4Dns",              "CmPageIrmcS4Dns");
    ClassMap.put("iRMCS4DnsRegDhcp",       "CmDigiIebaP6QocOtkLcyg");
    ClassMap.put("iRMCS4Time",             "CmPageIrmcS4Time");
    ClassMap.put("iRMCS4LanInterface",     "CmPageIrmcS4IpAddress");
    ClassMap.put("iRMCS4NetPorts",         "CmPageIrmcS4NetPorts");
    ClassMap.put("iRMCS4VirtualMedia",     "CmPageIrmcS4VirtualMedia");
    ClassMap.put("iRMCS4Users",            "CmPageIrmcS4Users");    
    ClassMap.put("iRMCS4MiscFeatures",     "CmPageIrmcS4MiscFeatures");
    ClassMap.put("iRMCS4PowerMonitor",     "CmPageIrmcS4PowerMonitor");
    ClassMap.put("iRMCS4Ldap",             "CmPageIrmcS4Ldap");
    ClassMap.put("iRMCS4Email",            "CmPageIrmcS4Mail");
    ClassMap.put("iRMCS4SnmpService",      "CmPageIrmcS4SnmpService");
    ClassMap.put("iRMCS4Smtp",             "CmPageIrmcS4Smtp");
    ClassMap.put("iRMCS4Syslog",           "CmPageIrmcS4Syslog");
    
    ClassMap.put("BMCIPAddress",           "ScuPageBmcIpAddress");
    ClassMap.put("RMCIPAddress",           "ScuPageRmcIpAddress");
    ClassMap.put("RMCNetworkServices",     "ScuPageRmcNetPorts");
    ClassMap.put("RMCSnmp",                "ScuPageRmcSnmp");
    ClassMap.put("RMCUsers",               "ScuPageRmcUsers");
    ClassMap.put("LMCIPAddress",           "ScuPageCondorIpAddress");
    
    ClassMap.put("ASRFans",                "ScuPageAsrFans");
    ClassMap.put("ASRTemperatures",        "ScuPageAsrTemperatures");
    ClassMap.put("AssetTag",               "ScuPageAssetTag");
    ClassMap.put("ZeroPowerSupply",        "CmPageZeroPower");    
    
    ClassMap.put("ManagementIpAddress",    "CmPageManagementIpAddress");
    ClassMap.put("StandardBMCIPAddress",   "CmPageStandardBmcIpAddress");
     
  }

  /**
   * Returns null for an identifier that is not in the table, since HashMap.get does so for absent
   * keys.
   */
  public static String getClassName(String pageGroupName) {
    return ClassMap.get(pageGroupName);
  }  
  
  /**
   * Linear scan over all entries comparing values case-insensitively; returns an empty string when
   * nothing matches, including for a null argument.
   */
  public static String getGroupName(String pageClassName) {
    String GroupName = "";
    Iterator<Map.Entry<String, String>> it = ClassMap.entrySet().iterator();
    while (it.hasNext()) { 
      Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
      if (entry.getValue().equalsIgnoreCase(pageClassName)) {
        // There is no break, so with shared values such as "ScuPageCommonPowerOnOff" the key kept
        // is the last match in HashMap iteration order, not insertion order.
        GroupName = entry.getKey();
      }  
    }
    return GroupName;
  }
  
  /**
   * Unlike getGroupName, this key test is case-sensitive, so "group" is not found while "Group"
   * is.
   */
  public static boolean  isClassNameExisting(String pageGroupName) {
    return ClassMap.containsKey(pageGroupName);
  }
  
}
