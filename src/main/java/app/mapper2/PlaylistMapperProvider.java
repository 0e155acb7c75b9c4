/*
 * Sits in the same package as PlaylistMapper, so it can call that package-private constructor.
 * getInstance returns one lazily built provider, and get or createMapper make a new mapper per
 * call.
 */
package app.mapper2;

import javax.inject.Provider;

public final class PlaylistMapperProvider implements Provider <PlaylistMapper> {
   
   public static PlaylistMapperProvider getInstance() {
	  return PlaylistMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public PlaylistMapper get() {
	  return createMapper();
   }
   
   public static PlaylistMapper createMapper() {
	  return new PlaylistMapper();
   }	
   
   private static final class PlaylistMapperProviderHolder {
	  
	  private static final PlaylistMapperProvider INSTANCE = new PlaylistMapperProvider();
	  
   }
}
