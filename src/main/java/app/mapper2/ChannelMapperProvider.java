/*
 * The single shared provider lives in the holder class and is built when getInstance first touches
 * it. Both get and createMapper return a new ChannelMapper per call.
 */
package app.mapper2;

import javax.inject.Provider;

public final class ChannelMapperProvider implements Provider <ChannelMapper> {
   
  
   public static ChannelMapperProvider getInstance() {
	  return ChannelMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public ChannelMapper get() {
	  return createMapper();
   }
   
   public static ChannelMapper createMapper() {
	  return new ChannelMapper();
   }	
   
   private static final class ChannelMapperProviderHolder {
	  
	  private static final ChannelMapperProvider INSTANCE = new ChannelMapperProvider();
	  
   }
}
