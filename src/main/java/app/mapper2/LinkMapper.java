/*
 * Converts DictionaryWord objects into NavLink objects, one at a time or as a list, copying key,
 * name, icon URL, URL, label and position.
 */
package app.mapper2;

import app.model.DictionaryWord;
import app.model.NavLink;
import java.util.ArrayList;
import java.util.List;

public class LinkMapper {
    
    /**
     * The result keeps the input's order and length, and null elements map to null entries. A null
     * list throws NullPointerException.
     */
    public List<NavLink> mapList(List<DictionaryWord> list) {
        List<NavLink> items = new ArrayList<>();
        
        for(int i=0;i<list.size();i++) {
            items.add(map(list.get(i)));
        }
        return items;
    }
    
    public NavLink map(DictionaryWord model) {
        NavLink link = null;
        
        if(model != null) {
            link = new NavLink();
            link.setKey(model.getKey());
            link.setName(model.getName());
            link.setIconUrl(model.getIconUrl());
            link.setUrl(model.getUrl());
            link.setLabel(model.getLabel());
            link.setPosition(model.getPosition());
        }
        
        return link;
    }
    
}
