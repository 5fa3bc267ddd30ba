package unnamed;

public interface ValueMapper {

   /**
    * Maps a value within the given scope, as a suspending call.
    */
   Object map(MappingScope scope, SuspendLambda continuation);
}
