/*
 * getInstance returns the one provider object, which the holder class creates lazily. get and the
 * static createMapper both construct a new CollectionMapper on each call rather than reusing one.
 */
package app.mapper2;

import javax.inject.Provider;

public final class CollectionMapperProvider implements Provider <CollectionMapper> {
   
  
   public static CollectionMapperProvider getInstance() {
	  return CollectionMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public CollectionMapper get() {
	  return createMapper();
   }
   
   public static CollectionMapper createMapper() {
	  return new CollectionMapper();
   }	
   
   private static final class CollectionMapperProviderHolder {
	  
	  private static final CollectionMapperProvider INSTANCE = new CollectionMapperProvider();
	  
   }
}
