/*
 * getInstance returns one provider created lazily by the holder class. get and createMapper build
 * a new StatsMapper per call.
 */
package app.mapper2;

import javax.inject.Provider;

public final class StatsMapperProvider implements Provider <StatsMapper> {
   
   public static StatsMapperProvider getInstance() {
	  return StatsMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public StatsMapper get() {
	  return createMapper();
   }
   
   public static StatsMapper createMapper() {
	  return new StatsMapper();
   }	
   
   private static final class StatsMapperProviderHolder {
	  
	  private static final StatsMapperProvider INSTANCE = new StatsMapperProvider();
	  
   }
}
