/*
 * Prepares lists of domain objects for insertion under another app id by changing them in place.
 * Each item gets a new UUID, the target app id, and one create and update time shared by the whole
 * call. The variants record old-to-new ids in a caller's map so references can be rewritten: one
 * rewrites a parent field within the same list, the other rewrites a field using the map from an
 * earlier copy. Those fields are reached by reflection on the first item's class.
 */
package com.cyvedex.util;

import com.cyvedex.domain.BaseDomain;
import com.cyvedex.domain.TreeDomain;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppCopyUtil {
    private static final Logger log = LoggerFactory.getLogger(AppCopyUtil.class);
    /**
     * Old ids are discarded here, so no reference to them can be remapped later.
     */
    public static void copyData(List<? extends BaseDomain> list, String targetAppId){
        if(list != null && !list.isEmpty()){
            Date now = new Date();
            for (BaseDomain target : list ) {
                target.setId(SequenceUtil.createUuid());
                target.setAppId(targetAppId);
                target.setCreateTime(now);
                target.setUpdateTime(now);
            }
        }
    }

    public static void copyData(List<? extends BaseDomain> list, Map<String,String> idMap ,  String targetAppId){
        if(list != null && !list.isEmpty()){
            // A null idMap is replaced by a local map, so the caller then gets no mapping back.
            if(idMap == null){
                idMap = new HashMap<>();
            }
            Date now = new Date();
            for (BaseDomain target : list ) {
                String id = SequenceUtil.createUuid();
                idMap.put(target.getId(), id);
                target.setId(id);
                target.setAppId(targetAppId);
                target.setCreateTime(now);
                target.setUpdateTime(now);
            }
        }
    }

    public static void copyDataAndHandleParent(List<? extends BaseDomain> list, Map<String,String> idMap ,  String targetAppId , String parentFieldName){
        try{
            if(list != null && !list.isEmpty()){
                if(idMap == null){
                    idMap = new HashMap<>();
                }
                if(StringUtils.isBlank(parentFieldName)){
                    parentFieldName = "parentId";
                }
                Map<String,List<BaseDomain>> parentMap = new HashMap<>();
                Date now = new Date();
                Class<?> c = list.get(0).getClass();
                // The field must be a String declared on the first item's own class, not
                // inherited. If it is missing, NoSuchFieldException is logged and the list is left
                // unchanged.
                Field field = c.getDeclaredField(parentFieldName);
                field.setAccessible(true);
                for (BaseDomain target : list ) {
                    String id = SequenceUtil.createUuid();
                    idMap.put(target.getId(), id);
                    target.setId(id);
                    target.setAppId(targetAppId);
                    target.setCreateTime(now);
                    target.setUpdateTime(now);
                    if(field != null){
                        String parentId = (String) field.get(target);
                        // Blank parents and the TreeDomain.PARENT_ID root marker are left as they
                        // are; the other items are grouped by their old parent id.
                        if(StringUtils.isNotBlank(parentId) && !StringUtils.equals(parentId,TreeDomain.PARENT_ID)){
                            List<BaseDomain> parentList = parentMap.get(parentId);
                            if(parentList == null){
                                parentList = new LinkedList<>();
                                parentMap.put(parentId , parentList);
                            }
                            parentList.add(target);
                        }
                    }
                }
                // Rewriting waits until every item has its new id, because a child can come before
                // its parent in the list. For example, A(id 1, root) and B(id 2, parent 1) become
                // A(u1) and B(u2, parent u1). A parent that is not in the list is rewritten to
                // null.
                if(!parentMap.isEmpty()){
                    Iterator<Map.Entry<String,List<BaseDomain>>> ite = parentMap.entrySet().iterator();
                    while (ite.hasNext()){
                        Map.Entry<String,List<BaseDomain>> entry = ite.next();
                        String oldId = entry.getKey();
                        String newId = idMap.get(oldId);
                        List<BaseDomain> parentList = entry.getValue();
                        for (BaseDomain target : parentList) {
                            field.set(target,newId);
                        }
                    }
                }
            }
        }catch (Exception e){
            log.error("复制信息出错，或是字段名缺失",e);
        }


    }

    public static void copyDataAndHandleOther(List<? extends BaseDomain> list, Map<String,String> idMap ,  String targetAppId , Map<String,String> otherIdMap , String otherFieldName){
        try{
            if(idMap == null){
                idMap = new HashMap<>();
            }
            // With no field name or no mapping, this falls back to the plain copy that records
            // ids.
            if(StringUtils.isBlank(otherFieldName) || otherIdMap == null || otherIdMap.isEmpty()){
                copyData(list,idMap,targetAppId);
                return;
            }
            if(list != null && !list.isEmpty()){
                Date now = new Date();
                Class<?> c = list.get(0).getClass();
                Field field = c.getDeclaredField(otherFieldName);
                field.setAccessible(true);
                for (BaseDomain target : list ) {
                    String id = SequenceUtil.createUuid();
                    idMap.put(target.getId(), id);
                    target.setId(id);
                    target.setAppId(targetAppId);
                    target.setCreateTime(now);
                    target.setUpdateTime(now);
                    if(field != null){
                      String oldId = (String) field.get(target);
                      // An old value with no entry in otherIdMap becomes null.
                      String newId = otherIdMap.get(oldId);
                      field.set(target,newId);
                    }
                }
            }
        }catch (Exception e){
            log.error("复制信息出错，或是字段名缺失",e);
        }


    }


}
