/*
 * Converts between Address and AudioModel in both directions. Both methods copy the same five
 * fields (city, zip, state, country and street), so a round trip keeps them. Null in either
 * direction gives null, and the shown code copies no other data.
 */
package app.mapper2;

import app.model.AudioModel;
import app.model.Address;

public class SubjectMapper {

    public AudioModel toEntity(Address model) {
        AudioModel entity = null;

        if (model != null) {
            entity = new AudioModel();
            
            entity.setCity(model.getCity());
            entity.setZip(model.getZip());
            entity.setState(model.getState());
            entity.setCountry(model.getCountry());
            entity.setStreet(model.getStreet());
        }

        return entity;
    }

    public Address toModel(AudioModel entity) {
        Address model = null;

        if (entity != null) {
            model = new Address();
            
            model.setCity(entity.getCity());
            model.setZip(entity.getZip());
            model.setState(entity.getState());
            model.setCountry(entity.getCountry());
            model.setStreet(entity.getStreet());
        }

        return model;
    }

}
