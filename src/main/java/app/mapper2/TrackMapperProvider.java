/*
 * getInstance returns the one provider held by the lazily loaded holder class. get and
 * createMapper build a new TrackMapper each call.
 */
package app.mapper2;

import javax.inject.Provider;

public final class TrackMapperProvider implements Provider <TrackMapper> {
   
   public static TrackMapperProvider getInstance() {
	  return TrackMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public TrackMapper get() {
	  return createMapper();
   }
   
   public static TrackMapper createMapper() {
	  return new TrackMapper();
   }	
   
   private static final class TrackMapperProviderHolder {
	  
	  private static final TrackMapperProvider INSTANCE = new TrackMapperProvider();
	  
   }
}
