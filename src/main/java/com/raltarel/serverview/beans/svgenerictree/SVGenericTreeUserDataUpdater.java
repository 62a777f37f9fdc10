package com.raltarel.serverview.beans.svgenerictree;

public interface SVGenericTreeUserDataUpdater {
	  void updateUserData(Object key);

}
