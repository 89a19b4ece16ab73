light
duration: 1
