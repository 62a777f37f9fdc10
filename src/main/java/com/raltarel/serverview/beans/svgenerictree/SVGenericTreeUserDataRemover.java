package com.raltarel.serverview.beans.svgenerictree;

public interface SVGenericTreeUserDataRemover {
	  void removeUserData();
}
