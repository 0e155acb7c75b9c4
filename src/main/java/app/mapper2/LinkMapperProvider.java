/*
 * The holder class lazily builds the one provider that getInstance returns. get and createMapper
 * create a new LinkMapper every time.
 */
package app.mapper2;

import javax.inject.Provider;

public final class LinkMapperProvider implements Provider <LinkMapper> {
   
   public static LinkMapperProvider getInstance() {
	  return LinkMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public LinkMapper get() {
	  return createMapper();
   }
   
   public static LinkMapper createMapper() {
	  return new LinkMapper();
   }	
   
   private static final class LinkMapperProviderHolder {
	  
	  private static final LinkMapperProvider INSTANCE = new LinkMapperProvider();
	  
   }
}
