/*
 * getInstance returns one provider that the holder class creates when first needed. get forwards
 * to createMapper, which constructs a new PlaybackMapper each time.
 */
package app.mapper2;

import javax.inject.Provider;

public final class PlaybackMapperProvider implements Provider <PlaybackMapper> {
   
  
   public static PlaybackMapperProvider getInstance() {
	  return PlaybackMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public PlaybackMapper get() {
	  return createMapper();
   }
   
   public static PlaybackMapper createMapper() {
	  return new PlaybackMapper();
   }	
   
   private static final class PlaybackMapperProviderHolder {
	  
	  private static final PlaybackMapperProvider INSTANCE = new PlaybackMapperProvider();
	  
   }
}
