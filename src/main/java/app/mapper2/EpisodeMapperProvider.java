/*
 * getInstance returns one provider, built by the holder class on first use. get and createMapper
 * each produce a new EpisodeMapper.
 */
package app.mapper2;

import javax.inject.Provider;

public final class EpisodeMapperProvider implements Provider <EpisodeMapper> {
   
   public static EpisodeMapperProvider getInstance() {
	  return EpisodeMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public EpisodeMapper get() {
	  return createMapper();
   }
   
   public static EpisodeMapper createMapper() {
	  return new EpisodeMapper();
   }	
   
   private static final class EpisodeMapperProviderHolder {
	  
	  private static final EpisodeMapperProvider INSTANCE = new EpisodeMapperProvider();
	  
   }
}
