/*
 * getInstance returns one provider built lazily via the holder class. get and createMapper create
 * a new TagMapper on each call.
 */
package app.mapper2;

import javax.inject.Provider;

public final class TagMapperProvider implements Provider <TagMapper> {
   
   public static TagMapperProvider getInstance() {
	  return TagMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public TagMapper get() {
	  return createMapper();
   }
   
   public static TagMapper createMapper() {
	  return new TagMapper();
   }	
   
   private static final class TagMapperProviderHolder {
	  
	  private static final TagMapperProvider INSTANCE = new TagMapperProvider();
	  
   }
}
