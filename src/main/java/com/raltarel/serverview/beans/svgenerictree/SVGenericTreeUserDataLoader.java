package com.raltarel.serverview.beans.svgenerictree;

import java.util.List;

public interface SVGenericTreeUserDataLoader {
	  List loadUserData(Object obj);
	  SVGenericTreeNode createGenericTreeNodeByLoadedData(Object obj);
}
