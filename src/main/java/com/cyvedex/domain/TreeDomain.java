/*
 * Contract for entities linked into a tree by id and parent id.
 */
package com.cyvedex.domain;

import java.util.List;

public interface TreeDomain {
    String PARENT_ID = "0";
    
    String getId();
    
    String getParentId();
    
    List<?> getChilds();
    
    void setChilds(List<?> childs);
}
